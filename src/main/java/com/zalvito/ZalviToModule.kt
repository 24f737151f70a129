/*
 * Native module that reports memory figures to JavaScript and computes Fibonacci numbers off the
 * calling thread. Device figures come from one reused ActivityManager.MemoryInfo that is refilled
 * on each call. Process figures come from a reused Debug.MemoryInfo, and the heap limit comes from
 * the runtime, all returned as Double byte counts.
 */
package com.zalvito

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = ZalviToModule.NAME)
class ZalviToModule(reactContext: ReactApplicationContext) : NativeZalviToSpec(reactContext) {
    private val memInfo = ActivityManager.MemoryInfo()
    private val debugMemoryInfo = Debug.MemoryInfo()
    private val activityManager: ActivityManager by lazy {
        reactApplicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    override fun getName(): String {
        return NAME
    }

    private fun getDeviceMemoryInfo(): ActivityManager.MemoryInfo {
        activityManager.getMemoryInfo(memInfo)
        return memInfo
    }

    override fun getTotalDeviceMemory(): Double {
        return getDeviceMemoryInfo().totalMem.toDouble()
    }

    override fun getTotalProcessMemory(): Double {
        Debug.getMemoryInfo(debugMemoryInfo)
        // totalPss is in kilobytes, so multiplying by 1024 gives bytes, e.g. 2048 becomes 2097152.
        return (debugMemoryInfo.totalPss * 1024).toDouble()
    }

    override fun getMaxProcessMemory(): Double {
        return Runtime.getRuntime().maxMemory().toDouble()
    }

    override fun getIsLowMemory(): Boolean {
        val deviceMemoryInfo = getDeviceMemoryInfo()
        // Decides low memory by comparing free memory with the system threshold directly.
        return deviceMemoryInfo.availMem < deviceMemoryInfo.threshold
    }

    override fun calculateFibonacciAsync(n: Double, promise: Promise) {
        // A new thread lets the bridge call return at once; the promise settles later from that
        // thread.
        Thread {
            // toInt truncates fractions, e.g. 5.9 becomes 5.
            val number = n.toInt()
            try {
                // Long to Double loses exactness for results above 2^53.
                promise.resolve(calculateFibonacci(number).toDouble())
            } catch (e: Exception) {
                promise.reject("CALCULATION_ERROR", "Failed to calculate Fibonacci", e)
            }
        }.start()
    }

    private fun calculateFibonacci(n: Int): Long {
        // Returns 0 or 1 for those inputs, and any negative n unchanged.
        if (n <= 1) return n.toLong()
        var a = 0L
        var b = 1L
        // For n=5, (a,b) goes (1,1),(1,2),(2,3),(3,5), so 5 is returned.
        for (i in 2..n) {
            val temp = a + b
            a = b
            b = temp
        }
        return b
    }

    companion object {
        const val NAME = "ZalviTo"
    }
}
