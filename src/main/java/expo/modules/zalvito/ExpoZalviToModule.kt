/*
 * Exposes the device's OpenGL ES version to JavaScript. OnCreate reads it once and caches it in a
 * field, and the exported function returns that cached number.
 */
package expo.modules.zalvito

import android.app.ActivityManager
import android.content.Context
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class ExpoZalviToModule : Module() {
  /**
   * Holds 0.0 until OnCreate stores the real version.
   */
  private var openGlesVersion = 0.0

  override fun definition() = ModuleDefinition {
    Name("ExpoZalviTo")

    Function("getOpenGlesVersion") { getOpenGlesVersion() }

    // Reads the device's OpenGL ES version once, when the module is created
    OnCreate {
      val activityManager = appContext.reactContext!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      val configInfo = activityManager.deviceConfigurationInfo
      // glEsVersion is a "major.minor" string, so "3.2" parses to 3.2.
      openGlesVersion = configInfo.glEsVersion.toDouble()
    }
  }

  private fun getOpenGlesVersion(): Double {
    return openGlesVersion
  }
}
