/*
 * React package that creates ZalviToModule on demand and describes it to the module registry.
 * getModule builds a new instance only for the matching name and returns null otherwise. The info
 * provider registers that one name as a lazily initialized TurboModule that may not override an
 * existing module.
 */
package com.zalvito

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class ZalviToPackage : BaseReactPackage() {
    
    override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? {
        return if (name == ZalviToModule.NAME) {
            ZalviToModule(reactContext)
        } else {
            null
        }
    }

    override fun getReactModuleInfoProvider() = ReactModuleInfoProvider {
        hashMapOf(
            ZalviToModule.NAME to ReactModuleInfo(
                name = ZalviToModule.NAME,
                className = ZalviToModule.NAME,
                canOverrideExistingModule = false,
                needsEagerInit = false,
                isCxxModule = false,
                isTurboModule = true
            )
        )
    }
}
