/*
 * Checks ZalviToModule and ExpoZalviToModule under Robolectric. module() gets the React module
 * through ZalviToPackage, asserting along the way that the package lists it as a TurboModule and
 * gives nothing under another name. Memory figures come from two places: the ActivityManager
 * shadow, whose MemoryInfo setDevice replaces, and the DebugWithPss shadow, which fixes the
 * process's Dalvik PSS. The Fibonacci test passes in a Promise that records which thread resolves
 * it and with what value. The Expo test sets the device's OpenGL ES version, then builds the
 * module's definition and calls it before and after its create step.
 */
package com.zalvito

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.os.Debug
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.AppContext
import expo.modules.zalvito.ExpoZalviToModule
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** A process whose Debug reports 2048 kB of proportional set size. */
@Implements(Debug::class)
class DebugWithPss {
  companion object {
    /**
     * JvmStatic makes this a static Java method, matching the static Debug.getMemoryInfo that it
     * replaces; only dalvikPss is filled, and every other field keeps its default.
     */
    @JvmStatic
    @Implementation
    fun getMemoryInfo(memoryInfo: Debug.MemoryInfo) {
      // The test expects getTotalProcessMemory to report this in bytes: 2048 × 1024 = 2,097,152.
      memoryInfo.dalvikPss = 2048
    }
  }
}

@RunWith(RobolectricTestRunner::class)
class ZalviToTest {
  private val application = RuntimeEnvironment.getApplication()
  /**
   * Shared by module() and the Expo test, which wraps it in an AppContext.
   */
  private val reactContext = ReactApplicationContext(application)
  /**
   * Robolectric's ActivityManager for the application; setDevice and the GL ES test both change it
   * through its shadow.
   */
  private val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

  private fun module(): ZalviToModule {
    val reactPackage = ZalviToPackage()
    // The !! throws NullPointerException if the package lists no module under this name, so a
    // missing entry fails here too.
    assertTrue(reactPackage.getReactModuleInfoProvider().getReactModuleInfos()["ZalviTo"]!!.isTurboModule)
    assertNull(reactPackage.getModule("Other", reactContext))
    return reactPackage.getModule("ZalviTo", reactContext) as ZalviToModule
  }

  /**
   * Only availMem varies between calls. The total stays 4 GiB (4L shl 30 = 4,294,967,296 bytes)
   * and the threshold 256 MiB (268,435,456 bytes).
   */
  private fun setDevice(availMem: Long) {
    shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().also {
      it.totalMem = 4L shl 30
      it.threshold = 256L shl 20
      it.availMem = availMem
    })
  }

  @Test
  @Config(shadows = [DebugWithPss::class])
  fun memoryFiguresComeFromTheDeviceAndTheProcess() {
    val module = module()
    // 100 MiB free is below the 256 MiB threshold, and 1 GiB later is above it. lowMemory is left
    // false, so getIsLowMemory must judge from these figures.
    setDevice(availMem = 100L shl 20)
    assertEquals((4L shl 30).toDouble(), module.getTotalDeviceMemory(), 0.0)
    assertTrue(module.getIsLowMemory())
    setDevice(availMem = 1L shl 30)
    assertFalse(module.getIsLowMemory())
    assertEquals(2048.0 * 1024, module.getTotalProcessMemory(), 0.0)
    // Expected to equal the JVM's own heap limit, unchanged.
    assertEquals(Runtime.getRuntime().maxMemory().toDouble(), module.getMaxProcessMemory(), 0.0)
  }

  @Test
  fun fibonacciResolvesFromAnotherThread() {
    val module = module()
    val caller = Thread.currentThread()
    // fib(10) = 55 and fib(1) = 1. 6.9 must give 8, which is fib(6), so the argument is cut to 6;
    // rounding it to 7 would give 13.
    for ((n, expected) in listOf(10.0 to 55.0, 6.9 to 8.0, 1.0 to 1.0)) {
      // Carries both the resolving thread and the value back to the test thread.
      val settled = CompletableFuture<Pair<Thread, Any?>>()
      module.calculateFibonacciAsync(n, object : Promise {
        override fun resolve(value: Any?) {
          settled.complete(Thread.currentThread() to value)
        }

        override fun reject(code: String, message: String, throwable: Throwable?) {
          // A rejection completes the future exceptionally, so the get below throws
          // ExecutionException and the test fails.
          settled.completeExceptionally(throwable)
        }
      })
      // Waits at most five seconds; a promise that is never settled fails with TimeoutException.
      val (thread, value) = settled.get(5, TimeUnit.SECONDS)
      // The promise must be resolved on a thread other than the test's own, so the work has to
      // leave the caller's thread.
      assertNotSame(caller, thread)
      assertEquals(expected, value)
    }
  }

  @Test
  fun expoModuleReadsTheGlEsVersionOnCreate() {
    // reqGlEsVersion keeps the major version in the high 16 bits and the minor in the low 16, so
    // 0x30002 is 3 and 2, read back as 3.2.
    shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().also { it.reqGlEsVersion = 0x30002 })
    val module = ExpoZalviToModule()
    module.appContext = AppContext(reactContext)
    val definition = module.definition()
    assertEquals("ExpoZalviTo", definition.name)
    // The function gives 0.0 until create runs, so the module reads the version in its OnCreate
    // step, not when the definition is built.
    assertEquals(0.0, definition.call("getOpenGlesVersion"))
    definition.create()
    assertEquals(3.2, definition.call("getOpenGlesVersion"))
  }
}
