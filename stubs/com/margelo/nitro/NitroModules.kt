// Stand-in for Nitro core's NitroModules: the application context, set by the host.
package com.margelo.nitro

import com.facebook.react.bridge.ReactApplicationContext

object NitroModules {
  var applicationContext: ReactApplicationContext? = null
}
