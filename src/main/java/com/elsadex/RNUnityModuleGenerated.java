/*
 * Bridges a React Native module and a Unity player in both directions. Each overridden instance
 * method takes a call from JavaScript and forwards its arguments unchanged to the matching
 * AndroidBridge static method. The one exception is the drag value, which is narrowed to int. Each
 * static on-method packs its arguments into a fresh WritableMap, or sends none, and fires the
 * matching emit method inherited from NativeUnityModuleSpec on the module held in the shared
 * static instance field. Those static methods work only after a module has been constructed; until
 * then they drop their event.
 */
package com.elsadex;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.alnolin.unityintegration.NativeUnityModuleSpec;

public abstract class RNUnityModuleGenerated extends NativeUnityModuleSpec {
    /**
     * Holds the most recently constructed module, so the static callbacks can reach a module
     * without being handed one. Only the constructor writes it, so a second construction replaces
     * the first and later events go to the newer module.
     */
    protected static RNUnityModuleGenerated instance = null;
 
    public RNUnityModuleGenerated(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registers this object as the event target; until this first runs, every static on-method
        // below returns without emitting.
        instance = this;
    }

    @Override
    public void startVanillaExperience(String vanillaExperienceStartArgsJson) {
        // Passes the JSON string through untouched, with no parsing or validation here.
        AndroidBridge.StartVanillaExperience(vanillaExperienceStartArgsJson);
    }

    @Override
    public void startBuildTogetherExperience(String buildTogetherExperienceStartArgsJson) {
        AndroidBridge.StartBuildTogetherExperience(buildTogetherExperienceStartArgsJson);
    }

    @Override
    public void requestExperienceExit() {
        AndroidBridge.RequestExperienceExit();
    }

    @Override
    public void cancelLoading() {
        AndroidBridge.CancelLoading();
    }

    @Override
    public void setCurrentOrientation(String currentOrientation) {
        AndroidBridge.SetCurrentOrientation(currentOrientation);
    }

    @Override
    public void setUrlPassed(boolean urlPassed) {
        AndroidBridge.SetUrlPassed(urlPassed);
    }

    @Override
    public void saveToPhotoLibraryHandled(boolean saveSuccessful) {
        AndroidBridge.SaveToPhotoLibraryHandled(saveSuccessful);
    }

    @Override
    public void onLoginComplete(String loginCompleteArgsJson) {
        AndroidBridge.OnLoginComplete(loginCompleteArgsJson);
    }

    @Override
    public void onDeviceBarelySupportedPopupExited() {
        AndroidBridge.OnDeviceBarelySupportedPopupExited();
    }

    @Override
    public void onDeviceBarelySupportedPopupContinued() {
        AndroidBridge.OnDeviceBarelySupportedPopupContinued();
    }

    @Override
    public void onDeviceNotSupportedPopupExited() {
        AndroidBridge.OnDeviceNotSupportedPopupExited();
    }

    @Override
    public void startBuildingFromModelPreviewer() {
        AndroidBridge.StartBuildingFromModelPreviewer();
    }

    @Override
    public void setModelPreviewerDragValue(double value) {
        // JavaScript numbers arrive as double, and the cast truncates toward zero, so 3.8 becomes
        // 3 and -0.5 becomes 0; values outside int range clamp to Integer.MAX_VALUE or
        // Integer.MIN_VALUE, and NaN becomes 0.
        AndroidBridge.SetModelPreviewerDragValue((int)value);
    }

    /**
     * Emits a log line to JavaScript with its severity narrowed by the same truncating cast, so a
     * severity of 2.0 is sent as 2.
     */
    public static void onUnityLog(String log, double severity) {        
        // A null instance means no module exists yet, so the event is dropped silently rather than
        // queued; the same guard opens each static method below.
        if (instance == null)
            return;

        // The keys set here are the field names the JavaScript listener reads from the event
        // payload.
        WritableMap params = Arguments.createMap();
        params.putString("log", log);
        params.putInt("severity", (int)severity);

        instance.emitOnUnityLog(params);
    }

    public static void onUnityLoaded() {        
        if (instance == null)
            return;

        instance.emitOnUnityLoaded();
    }

    public static void onUnityUnloaded() {        
        if (instance == null)
            return;

        instance.emitOnUnityUnloaded();
    }

    /**
     * Carries its JSON under the key experienceExitEndArgsJson, while onExperienceExitEnd below
     * sends no payload at all.
     */
    public static void onExitDbix(String experienceExitEndArgsJson) {        
        if (instance == null)
            return;

        WritableMap params = Arguments.createMap();
        params.putString("experienceExitEndArgsJson", experienceExitEndArgsJson);

        instance.emitOnExitDbix(params);
    }

    public static void onExperienceExitEnd() {        
        if (instance == null)
            return;

        instance.emitOnExperienceExitEnd();
    }

    public static void onExperienceStart() {        
        if (instance == null)
            return;

        instance.emitOnExperienceStart();
    }

    public static void onSkuLoaded(String skuId) {        
        if (instance == null)
            return;

        WritableMap params = Arguments.createMap();
        params.putString("skuId", skuId);

        instance.emitOnSkuLoaded(params);
    }

    public static void onUpgradeRequiredEvent() {        
        if (instance == null)
            return;

        instance.emitOnUpgradeRequiredEvent();
    }

    /**
     * Both strings travel as two keys of one event, so a listener receives trackingEvent and
     * contexts together.
     */
    public static void onTrackingEvent(String trackingEvent, String contexts) {        
        if (instance == null)
            return;

        WritableMap params = Arguments.createMap();
        params.putString("trackingEvent", trackingEvent);
        params.putString("contexts", contexts);

        instance.emitOnTrackingEvent(params);
    }

    public static void onUserSettingsUpdated(String userSettingsJson) {        
        if (instance == null)
            return;

        WritableMap params = Arguments.createMap();
        params.putString("userSettingsJson", userSettingsJson);

        instance.emitOnUserSettingsUpdated(params);
    }

    public static void onOrientationChangeRequested(String orientation) {        
        if (instance == null)
            return;

        WritableMap params = Arguments.createMap();
        params.putString("orientation", orientation);

        instance.emitOnOrientationChangeRequested(params);
    }

    public static void onSkuProgressUpdated(String skuProgressJson) {        
        if (instance == null)
            return;

        WritableMap params = Arguments.createMap();
        params.putString("skuProgressJson", skuProgressJson);

        instance.emitOnSkuProgressUpdated(params);
    }

    public static void onBTSkuProgressUpdated(String btSkuProgressJson) {        
        if (instance == null)
            return;

        WritableMap params = Arguments.createMap();
        params.putString("btSkuProgressJson", btSkuProgressJson);

        instance.emitOnBTSkuProgressUpdated(params);
    }

    /**
     * From here through onSavePhotoToLibrary, each method wraps its argument under the same
     * generic key json, so listeners tell these events apart by which emitter fired, not by
     * payload shape.
     */
    public static void onLoadingProgress(String json) {        
        if (instance == null)
            return;

        WritableMap params = Arguments.createMap();
        params.putString("json", json);

        instance.emitOnLoadingProgress(params);
    }

    public static void onShowLoadingScreen(String json) {        
        if (instance == null)
            return;

        WritableMap params = Arguments.createMap();
        params.putString("json", json);

        instance.emitOnShowLoadingScreen(params);
    }

    public static void onHideLoadingScreen(String json) {        
        if (instance == null)
            return;

        WritableMap params = Arguments.createMap();
        params.putString("json", json);

        instance.emitOnHideLoadingScreen(params);
    }

    public static void onSetLoadingScreenProductId(String json) {        
        if (instance == null)
            return;

        WritableMap params = Arguments.createMap();
        params.putString("json", json);

        instance.emitOnSetLoadingScreenProductId(params);
    }

    public static void onLoadingError(String json) {        
        if (instance == null)
            return;

        WritableMap params = Arguments.createMap();
        params.putString("json", json);

        instance.emitOnLoadingError(params);
    }

    public static void onOpenUrl(String json) {        
        if (instance == null)
            return;

        WritableMap params = Arguments.createMap();
        params.putString("json", json);

        instance.emitOnOpenUrl(params);
    }

    public static void onSavePhotoToLibrary(String json) {        
        if (instance == null)
            return;

        WritableMap params = Arguments.createMap();
        params.putString("json", json);

        instance.emitOnSavePhotoToLibrary(params);
    }

    /**
     * Events without data call their emit method with no map.
     */
    public static void onLogin() {        
        if (instance == null)
            return;

        instance.emitOnLogin();
    }

    public static void onShowDeviceBarelySupportedPopup() {        
        if (instance == null)
            return;

        instance.emitOnShowDeviceBarelySupportedPopup();
    }

    public static void onShowDeviceNotSupportedPopup() {        
        if (instance == null)
            return;

        instance.emitOnShowDeviceNotSupportedPopup();
    }

    public static void onModelPreviewerStartBuildingClicked() {        
        if (instance == null)
            return;

        instance.emitOnModelPreviewerStartBuildingClicked();
    }

    public static void onModelPreviewerStartCameraAnimation() {        
        if (instance == null)
            return;

        instance.emitOnModelPreviewerStartCameraAnimation();
    }

    /**
     * The step index goes through a truncating int cast before sending, so 4.0 arrives as 4 and
     * 4.7 would also arrive as 4.
     */
    public static void onModelPreviewerStepIndex(double index) {        
        if (instance == null)
            return;

        WritableMap params = Arguments.createMap();
        params.putInt("index", (int)index);

        instance.emitOnModelPreviewerStepIndex(params);
    }

    /**
     * Uses the same truncating cast as the index above.
     */
    public static void onModelPreviewerStepCount(double count) {        
        if (instance == null)
            return;

        WritableMap params = Arguments.createMap();
        params.putInt("count", (int)count);

        instance.emitOnModelPreviewerStepCount(params);
    }
}
