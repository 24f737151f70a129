/*
 * Registers the Unity bridge with React Native. getModule builds RNUnityModule when asked by name,
 * and the info provider announces that same name. createViewManagers supplies the
 * ElsaDexViewManager that hosts Unity's view.
 */
package com.elsadex;

import com.facebook.react.BaseReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class ElsaDexPackage extends BaseReactPackage {
    @Override
    public NativeModule getModule(String name, ReactApplicationContext reactContext) {
        // Any other name gets null, leaving it to other packages.
        return RNUnityModule.NAME.equals(name) ? new RNUnityModule(reactContext) : null;
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // The last flag marks the module as a TurboModule, which UnityInReactNativeTest asserts.
        // The other flags leave it non-overridable, lazily created and not a C++ module.
        return () -> Collections.singletonMap(RNUnityModule.NAME,
            new ReactModuleInfo(RNUnityModule.NAME, RNUnityModule.NAME, false, false, false, true));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.singletonList(new ElsaDexViewManager());
    }
}
