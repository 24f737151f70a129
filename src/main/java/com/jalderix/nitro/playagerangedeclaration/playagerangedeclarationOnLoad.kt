/*
 * Loads the native playagerangedeclaration library at most once per process through a guarded
 * companion method. A failed load is logged and rethrown, and the flag stays false, so a later
 * call tries again.
 */
package com.jalderix.nitro.playagerangedeclaration

import android.util.Log
import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

/**
* A class representing the `playagerangedeclarationOnLoad` module.
*/
class playagerangedeclarationOnLoad {
  companion object {
    private const val TAG = "playagerangedeclarationOnLoad"
    /**
     * Set only after loadLibrary returns, so repeat calls skip loading.
     */
    private var didLoad = false

    @DoNotStrip
    @Keep
    @JvmStatic
    fun initializeNative() {
      if (!didLoad) {
        try {
          Log.i(TAG, "Loading playagerangedeclaration C++ library...")
          System.loadLibrary("playagerangedeclaration")
          Log.i(TAG, "Successfully loaded playagerangedeclaration C++ library!")
          didLoad = true
        } catch (e: Error) {
          Log.e(TAG, "Failed to load playagerangedeclaration C++ library! Is it properly installed and linked? " +
                      "Is the name correct? (see `CMakeLists.txt`, at `add_library(...)`)", e)
          throw e
        }
      }
    }
  }
}
