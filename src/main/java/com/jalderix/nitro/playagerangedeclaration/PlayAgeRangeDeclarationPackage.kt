/*
 * Registers the package with React Native and loads the native playagerangedeclaration library
 * when the class is initialized.
 */
package com.jalderix.nitro.playagerangedeclaration

import com.facebook.react.TurboReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfoProvider
import java.util.HashMap

class PlayAgeRangeDeclarationPackage : TurboReactPackage() {
  /**
   * Returns null for every name, and the info provider returns an empty map, so this package
   * declares no React native modules of its own.
   */
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? = null
  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider = ReactModuleInfoProvider {
    return@ReactModuleInfoProvider HashMap()
  }

  companion object {
    init {
      // Runs once, when the companion is initialized.
      System.loadLibrary("playagerangedeclaration")
    }
  }
}
