/*
 * Runs one Robolectric pass through every host's entry points in order, printing results instead
 * of asserting them. The sections share static state, so they depend on one another. The Unity
 * requests and events reach the player, callbacks and emitter set up by the first two sections.
 * The Expo and Nitro parts reuse the React context made at the start.
 */
package com.elsadex

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import com.alnolin.sdk.dbix.platform.AccessibilityBridge
import com.alnolin.sdk.dbix.tools.ui.DisplayUtility
import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.margelo.nitro.NitroModules
import com.jalderix.nitro.playagerangedeclaration.PlayAgeRangeDeclaration
import com.jalderix.nitro.playagerangedeclaration.PlayAgeRangeDeclarationPackage
import com.jalderix.nitro.playagerangedeclaration.PlayAgeRangeMockConfig
import com.zalvito.ZalviToModule
import com.zalvito.ZalviToPackage
import expo.modules.kotlin.AppContext
import expo.modules.zalvito.ExpoZalviToModule
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: plays the hosts' part (React Native, Unity, Expo and Nitro) on a Robolectric activity
 * and prints what each job gives back. Run it with `mvn -q test -Dtest=HostExample`.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
  /**
   * Runs the main looper's due tasks, which any work posted to the UI thread waits for under
   * Robolectric.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /**
   * Either branch counts the latch down. The loop keeps idling the main looper between 5 ms sleeps
   * rather than blocking, because the test itself runs on that looper's thread and anything the
   * promise needs there must still run.
   */
  private fun <T> com.margelo.nitro.core.Promise<T>.print(label: String) {
    val done = CountDownLatch(1)
    then { println("$label: $it"); done.countDown() }.catch { println("$label failed: $it"); done.countDown() }
    while (done.count > 0) { idle(); Thread.sleep(5) }
  }

  @Test
  fun run() {
    val activity = Robolectric.buildActivity(UnityReactNativeActivity::class.java).setup().get()
    val root = FrameLayout(activity)
    // The activity's content is replaced with a plain FrameLayout that will hold the ElsaDexView.
    activity.setContentView(root)

    println("== React Native loads the packages")
    val reactContext = ReactApplicationContext(activity)
    // Gives the context a current activity; UnityInReactNativeTest shows that startUnity makes no
    // player without one.
    reactContext.onHostResume(activity)
    val packages = listOf<BaseReactPackage>(ElsaDexPackage(), ZalviToPackage(), PlayAgeRangeDeclarationPackage())
    // Every name a package announces is passed back to that package's own getModule, and !! throws
    // if a package returns null for one.
    val modules = packages.flatMap { p -> p.getReactModuleInfoProvider().getReactModuleInfos().keys.map { p.getModule(it, reactContext)!! } }
    println("modules: ${modules.map { it.name }}")
    val unity = modules.filterIsInstance<RNUnityModule>().single()
    unity.setEventEmitterCallback { args -> println("JS event: ${args.joinToString(" ")}") }
    // Only ElsaDexPackage returns a view manager here; single() throws otherwise.
    val viewManager = packages.flatMap { it.createViewManagers(reactContext) }.single() as ElsaDexViewManager
    println("view managers: ${viewManager.name}")
    val view = viewManager.createViewInstance(ThemedReactContext(reactContext, activity))
    // The view is made before startUnity, so the new player is placed in it.
    root.addView(view)

    println("== JS starts Unity")
    unity.startUnity()
    idle()
    println("Unity view in the ElsaDexView: ${UnityController.isAttachedTo(view)}, activity has the player: ${activity.mUnityPlayer != null}")

    println("== Unity registers its callbacks; JS sends requests")
    // A dynamic proxy answers every IUnityCallbacks method by printing its name and arguments,
    // returning null, which fits void methods.
    AndroidBridge().SetUnityCallbacks(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IUnityCallbacks::class.java)) { _, method, args ->
      println("Unity request: ${method.name} ${args?.toList() ?: ""}")
      null
    } as IUnityCallbacks)
    unity.startVanillaExperience("{\"sku\":\"42\"}")
    // UnityInReactNativeTest shows that this value reaches Unity as 2.
    unity.setModelPreviewerDragValue(2.9)
    unity.requestExperienceExit()

    println("== Unity sends events")
    AndroidBridge.OnUnityLoaded()
    AndroidBridge.OnUnityLog("scene ready", 1)
    AndroidBridge.OnTrackingEvent("game-1", "start")
    AndroidBridge.OnModelPreviewerStepCount(12)
    unity.unload()
    // unload hid the player; this event shows it again once the looper runs.
    AndroidBridge.OnExperienceStart()
    idle()
    println("Unity view visible again: ${UnityController.getPlayer().visibility == View.VISIBLE}")

    println("== Unity uses the accessibility bridge and the safe area")
    AccessibilityBridge.install(activity) { println("screen reader activated node $it") }
    AccessibilityBridge.registerNode(7, "Start building", 10, 20, 100, 50)
    val content = activity.findViewById<FrameLayout>(android.R.id.content)!!
    // install appends the host view, so it is the content's last child.
    val hostView = content.getChildAt(content.childCount - 1)
    hostView.accessibilityNodeProvider.performAction(7, AccessibilityNodeInfo.ACTION_CLICK, null)
    println("safe area [top, right, bottom, left]: ${DisplayUtility.LegoInterfaceToolsGetDisplaySafeAreas().toList()}")

    println("== JS calls ZalviTo on a device with 4 GiB, 1 GiB of it free")
    val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // The device has 4 GiB in total (4 shl 30 bytes) and 1 GiB available, with a low-memory
    // threshold of 256 MiB (256 shl 20).
    shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30; availMem = 1L shl 30; threshold = 256L shl 20 })
    val zalviTo = modules.filterIsInstance<ZalviToModule>().single()
    println("device memory ${zalviTo.getTotalDeviceMemory()}, process memory ${zalviTo.getTotalProcessMemory()}, " +
      "max process memory ${zalviTo.getMaxProcessMemory()}, low memory ${zalviTo.getIsLowMemory()}")
    val fibonacci = CountDownLatch(1)
    zalviTo.calculateFibonacciAsync(20.0, object : Promise {
      override fun resolve(value: Any?) { println("fibonacci(20) = $value"); fibonacci.countDown() }
      override fun reject(code: String, message: String, throwable: Throwable?) { println("$code: $message"); fibonacci.countDown() }
    })
    fibonacci.await()

    println("== Expo runs ExpoZalviTo on a device with GL ES 3.2")
    // 0x30002 packs major version 3 in the high 16 bits and minor version 2 in the low 16, which
    // is GL ES 3.2.
    shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x30002 })
    // appContext is set before definition() builds the module definition that create() and call()
    // use.
    val expo = ExpoZalviToModule().apply { appContext = AppContext(reactContext) }.definition()
    expo.create()
    println("${expo.name}.getOpenGlesVersion() = ${expo.call("getOpenGlesVersion")}")

    println("== Nitro runs PlayAgeRangeDeclaration")
    NitroModules.applicationContext = reactContext
    val ageRange = PlayAgeRangeDeclaration()
    ageRange.getPlayAgeRangeDeclaration().print("from Play")
    PlayAgeRangeDeclaration.setMockUser(PlayAgeRangeMockConfig(userStatus = 1, ageLower = 13, ageUpper = 17))
    ageRange.getPlayAgeRangeDeclaration().print("mock user")
    // Passes three thresholds, 13, 16 and 18; the second and third are the optional ones in the
    // spec.
    ageRange.requestDeclaredAgeRange(13.0, 16.0, 18.0).print("declared age range")
  }
}
