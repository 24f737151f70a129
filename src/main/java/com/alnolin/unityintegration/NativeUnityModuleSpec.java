/*
 * Defines the React Native module contract exposed as RNUnityModule, in both directions. The
 * abstract methods marked @ReactMethod are the calls JavaScript can make into native code, and a
 * concrete subclass must implement every one of them. The protected final emit helpers go the
 * other way: each sends one named event to JavaScript through the inherited mEventEmitterCallback,
 * with either a ReadableMap payload or no payload, and subclasses call them to report events.
 */
package com.alnolin.unityintegration;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeUnityModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * getName returns this constant, so it is the name under which JavaScript looks the module up;
   * changing it breaks that lookup unless the JavaScript side changes too.
   */
  public static final String NAME = "RNUnityModule";

  /**
   * The context goes straight to the base module; this class keeps no state of its own besides
   * what it inherits.
   */
  public NativeUnityModuleSpec(ReactApplicationContext context) {
    super(context);
  }

  /**
   * Returns NAME rather than a per-subclass value, so every subclass registers under the same
   * module name unless it overrides this.
   */
  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * Abstract method that you must implement.
   */
  @ReactMethod
  public abstract void startVanillaExperience(String data);
  /**
   * Abstract method that you must implement.
   */
  @ReactMethod
  public abstract void startBuildTogetherExperience(String data);
  /**
   * Abstract method that you must implement.
   */
  @ReactMethod
  public abstract void setUrlPassed(boolean data);
  /**
   * Abstract method that you must implement.
   */
  @ReactMethod
  public abstract void saveToPhotoLibraryHandled(boolean data);
  /**
   * Abstract method that you must implement.
   */
  @ReactMethod
  public abstract void startUnity();
  /**
   * Abstract method that you must implement.
   */
  @ReactMethod
  public abstract void unload();
  /**
   * Abstract method that you must implement.
   */
  @ReactMethod
  public abstract void onLoginComplete(String data);
  /**
   * Abstract method that you must implement.
   */
  @ReactMethod
  public abstract void onDeviceBarelySupportedPopupExited();
  /**
   * Abstract method that you must implement.
   */
  @ReactMethod
  public abstract void onDeviceBarelySupportedPopupContinued();
  /**
   * Abstract method that you must implement.
   */
  @ReactMethod
  public abstract void onDeviceNotSupportedPopupExited();
  /**
   * Abstract method that you must implement.
   */
  @ReactMethod
  public abstract void startBuildingFromModelPreviewer();
  /**
   * Abstract method that you must implement.
   */
  @ReactMethod
  public abstract void setModelPreviewerDragValue(double data);

  /**
   * Abstract method that you must implement.
   */
  @ReactMethod
  public abstract void setCurrentOrientation(String data);
  /**
   * Abstract method that you must implement.
   */
  @ReactMethod
  public abstract void requestExperienceExit();
  /**
   * Abstract method that you must implement.
   */
  @ReactMethod
  public abstract void cancelLoading();

  /**
   * Payload emitters pass the caller's ReadableMap as the only event argument, unchanged; the
   * event name string is what JavaScript subscribes to, so it must stay in step with the
   * JavaScript listeners.
   */
  protected final void emitOnUnityLog(ReadableMap value) { mEventEmitterCallback.invoke("onUnityLog", value); }

  /**
   * No-payload emitters invoke the callback with the event name alone. Every emitter dereferences
   * mEventEmitterCallback without a null check, so emitting while that field is null throws
   * NullPointerException.
   */
  protected final void emitOnUnityLoaded()  { mEventEmitterCallback.invoke("onUnityLoaded"); }

  protected final void emitOnUnityUnloaded()  { mEventEmitterCallback.invoke("onUnityUnloaded"); }

  /**
   * Like the others, this helper is final, so subclasses cannot change which name an event is sent
   * under, only when it is sent.
   */
  protected final void emitOnExitDbix(ReadableMap value) { mEventEmitterCallback.invoke("onExitDbix", value); }

  protected final void emitOnExperienceExitEnd()  { mEventEmitterCallback.invoke("onExperienceExitEnd"); }

  protected final void emitOnExperienceStart()  { mEventEmitterCallback.invoke("onExperienceStart"); }

  protected final void emitOnSkuLoaded(ReadableMap value) { mEventEmitterCallback.invoke("onSkuLoaded", value); }

  protected final void emitOnUpgradeRequiredEvent()  { mEventEmitterCallback.invoke("onUpgradeRequiredEvent"); }

  protected final void emitOnTrackingEvent(ReadableMap value) { mEventEmitterCallback.invoke("onTrackingEvent", value); }

  protected final void emitOnUserSettingsUpdated(ReadableMap value) { mEventEmitterCallback.invoke("onUserSettingsUpdated", value); }

  /**
   * The map built by the caller is the whole message; no extra fields are added here.
   */
  protected final void emitOnOrientationChangeRequested(ReadableMap value) { mEventEmitterCallback.invoke("onOrientationChangeRequested", value); }

  protected final void emitOnSkuProgressUpdated(ReadableMap value) { mEventEmitterCallback.invoke("onSkuProgressUpdated", value); }

  protected final void emitOnBTSkuProgressUpdated(ReadableMap value) { mEventEmitterCallback.invoke("onBTSkuProgressUpdated", value); }

  protected final void emitOnLoadingProgress(ReadableMap value) { mEventEmitterCallback.invoke("onLoadingProgress", value); }

  protected final void emitOnShowLoadingScreen(ReadableMap value) { mEventEmitterCallback.invoke("onShowLoadingScreen", value); }

  protected final void emitOnHideLoadingScreen(ReadableMap value) { mEventEmitterCallback.invoke("onHideLoadingScreen", value); }

  protected final void emitOnSetLoadingScreenProductId(ReadableMap value) { mEventEmitterCallback.invoke("onSetLoadingScreenProductId", value); }

  protected final void emitOnLoadingError(ReadableMap value) { mEventEmitterCallback.invoke("onLoadingError", value); }

  protected final void emitOnOpenUrl(ReadableMap value) { mEventEmitterCallback.invoke("onOpenUrl", value); }

  protected final void emitOnSavePhotoToLibrary(ReadableMap value) { mEventEmitterCallback.invoke("onSavePhotoToLibrary", value); }

  protected final void emitOnLogin()  { mEventEmitterCallback.invoke("onLogin"); }

  protected final void emitOnShowDeviceBarelySupportedPopup()  { mEventEmitterCallback.invoke("onShowDeviceBarelySupportedPopup"); }

  protected final void emitOnShowDeviceNotSupportedPopup()  { mEventEmitterCallback.invoke("onShowDeviceNotSupportedPopup"); }

  protected final void emitOnModelPreviewerStartBuildingClicked()  { mEventEmitterCallback.invoke("onModelPreviewerStartBuildingClicked"); }

  protected final void emitOnModelPreviewerStartCameraAnimation()  { mEventEmitterCallback.invoke("onModelPreviewerStartCameraAnimation"); }

  /**
   * Step index and step count are sent as separate events, each with its own map, so JavaScript
   * receives them independently and in whatever order they are emitted.
   */
  protected final void emitOnModelPreviewerStepIndex(ReadableMap value) { mEventEmitterCallback.invoke("onModelPreviewerStepIndex", value); }

  protected final void emitOnModelPreviewerStepCount(ReadableMap value) { mEventEmitterCallback.invoke("onModelPreviewerStepCount", value); }


}
