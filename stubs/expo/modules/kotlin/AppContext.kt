// Stand-in for Expo modules core's AppContext: what the Expo host gives its modules.
package expo.modules.kotlin

import android.content.Context

class AppContext(val reactContext: Context?)
