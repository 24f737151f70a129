/*
 * Holds static relay methods in two groups. Commands such as StartVanillaExperience or
 * CancelLoading are forwarded to whichever IUnityCallbacks implementation was last stored by
 * SetUnityCallbacks, and are dropped silently while none is stored. Event methods such as
 * OnUnityLoaded or OnSkuLoaded pass their arguments straight to the matching static RNUnityModule
 * method. String arguments are copied with new String before being passed on.
 */
package com.elsadex;

import android.os.Handler;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

public class AndroidBridge extends UnityPlayerActivity    {
  /**
   * Static, so one registration is shared by every instance and every static call; the last value
   * set wins, and null turns off all command forwarding.
   */
  static IUnityCallbacks unityCallbacks;
  /**
   * An instance method that writes the static field, so registering through any instance changes
   * what every static command method forwards to.
   */
  public void SetUnityCallbacks(IUnityCallbacks cb)
  {
    unityCallbacks = cb;
  }

  public static void StartVanillaExperience(String sku)
  {
    // new String(null) throws NullPointerException, so a null sku fails here even when no
    // callbacks are registered; the same holds for every method that copies its string argument.
    String s = new String(sku);
    // Forwarding happens on the caller's thread; nothing here switches to the main looper, unlike
    // OnExperienceStart.
    if(unityCallbacks != null)
      unityCallbacks.OnStartVanillaExperience(s);
  }

  public static void StartBuildTogetherExperience(String sku)
  {
    String s = new String(sku);
    if(unityCallbacks != null)
      unityCallbacks.OnStartBuildTogetherExperience(s);
  }

  public static void RequestExperienceExit()
  {
    if(unityCallbacks != null)
      unityCallbacks.OnRequestExperienceExit();
  }

  public static void CancelLoading()
  {
    if(unityCallbacks != null)
      unityCallbacks.OnCancelLoading();
  }

  public static void SetCurrentOrientation(String o)
  {
    String s = new String(o);
    if(unityCallbacks != null)
      unityCallbacks.OnSetCurrentOrientation(s);
  }

  public static void SetUrlPassed(boolean b)
  {
    if(unityCallbacks != null)
      unityCallbacks.OnSetUrlPassed(b);
  }

  public static void SaveToPhotoLibraryHandled(boolean b)
  {
    if(unityCallbacks != null)
      unityCallbacks.OnSaveToPhotoLibraryHandled(b);
  }

  public static void OnLoginComplete(String arg)
  {

    String s = new String(arg);
    if(unityCallbacks != null)
      unityCallbacks.OnLoginComplete(s);
  }

  public static void OnDeviceBarelySupportedPopupExited()
  {

    if(unityCallbacks != null)
      unityCallbacks.OnDeviceBarelySupportedPopupExited();
  }
  public static void OnDeviceBarelySupportedPopupContinued()
  {

    if(unityCallbacks != null)
      unityCallbacks.OnDeviceBarelySupportedPopupContinued();
  }

  public static void OnDeviceNotSupportedPopupExited()
  {

    if(unityCallbacks != null)
      unityCallbacks.OnDeviceNotSupportedPopupExited();
  }

  public static void StartBuildingFromModelPreviewer()
  {

    if(unityCallbacks != null)
      unityCallbacks.OnStartBuildingFromModelPreviewer();
  }

  /**
   * Takes an int and forwards it unchanged to OnSetModelPreviewerDragValue, with no scaling or
   * range check.
   */
  public static void SetModelPreviewerDragValue(int arg)
  {

    if(unityCallbacks != null)
      unityCallbacks.OnSetModelPreviewerDragValue(arg);
  }

  /**
   * The severity int is passed through without mapping or range check; only the message is copied.
   */
  public static void OnUnityLog(String message, int severity)
  {
    String log    = new String(message);
    RNUnityModule.onUnityLog(log, severity);

  }

  public static void OnUnityLoaded()
  {
    RNUnityModule.onUnityLoaded();
  }

  public static void OnUnityUnloaded()
  {
    RNUnityModule.onUnityUnloaded();
  }

  public static void OnExitDbix(String arg1)
  {
    String arg    = new String(arg1);
    RNUnityModule.onExitDbix(arg);
  }

  public static void OnExperienceExitEnd()
  {
    RNUnityModule.onExperienceExitEnd();
  }

  /**
   * Notifies the module first, then queues UnityController.ShowUnityView on the main looper, since
   * Android view changes must run on the UI thread; the show therefore runs after this method
   * returns, not inline.
   */
  public static void OnExperienceStart()
  {
    RNUnityModule.onExperienceStart();
    Handler mainHandler = new Handler(Looper.getMainLooper());
    mainHandler.post(() -> UnityController.ShowUnityView());
  }

  public static void OnSkuLoaded(String arg1)
  {
    String arg    = new String(arg1);
    RNUnityModule.onSkuLoaded(arg);
  }

  public static void OnUpgradeRequiredEvent()
  {
    RNUnityModule.onUpgradeRequiredEvent();
  }

  /**
   * The argument order matters: arg1 is the tracking event and arg2 its contexts.
   */
  public static void OnTrackingEvent(String arg1, String arg2)
  {
    // Both strings are copied, so a null for either throws before anything is sent.
    String trackingEvent    = new String(arg1);
    String contexts    = new String(arg2);

    RNUnityModule.onTrackingEvent(trackingEvent, contexts);
  }

  public static void OnUserSettingsUpdated(String arg1)
  {
    String arg    = new String(arg1);
    RNUnityModule.onUserSettingsUpdated(arg);
  }

  public static void OnOrientationChangeRequested(String arg1)
  {
    String arg    = new String(arg1);
    RNUnityModule.onOrientationChangeRequested(arg);
  }

  public static void OnSkuProgressUpdated(String arg1)
  {
    String arg    = new String(arg1);
    RNUnityModule.onSkuProgressUpdated(arg);
  }

  public static void OnBTSkuProgressUpdated(String arg1)
  {
    String arg    = new String(arg1);
    RNUnityModule.onBTSkuProgressUpdated(arg);
  }

  public static void OnLoadingProgress(String arg1)
  {
    String arg    = new String(arg1);
    RNUnityModule.onLoadingProgress(arg);
  }

  public static void OnShowLoadingScreen(String arg1)
  {
    String arg    = new String(arg1);
    RNUnityModule.onShowLoadingScreen(arg);
  }

  public static void OnHideLoadingScreen(String arg1)
  {
    String arg    = new String(arg1);
    RNUnityModule.onHideLoadingScreen(arg);
  }

  public static void OnSetLoadingScreenProductId(String arg1)
  {
    String arg    = new String(arg1);
    RNUnityModule.onSetLoadingScreenProductId(arg);
  }

  public static void OnLoadingError(String arg1)
  {
    String arg    = new String(arg1);
    RNUnityModule.onLoadingError(arg);
  }

  public static void OnOpenUrl(String arg1)
  {
    String arg    = new String(arg1);
    RNUnityModule.onOpenUrl(arg);
  }

  public static void OnSavePhotoToLibrary(String arg1)
  {
    String arg    = new String(arg1);
    RNUnityModule.onSavePhotoToLibrary(arg);
  }

  public static void OnLogin()
  {

    RNUnityModule.onLogin();
  }

  public static void OnShowDeviceBarelySupportedPopup()
  {

    RNUnityModule.onShowDeviceBarelySupportedPopup();
  }

  public static void OnShowDeviceNotSupportedPopup()
  {

    RNUnityModule.onShowDeviceNotSupportedPopup();
  }


  public static void OnModelPreviewerStartBuildingClicked()
  {

    RNUnityModule.onModelPreviewerStartBuildingClicked();
  }

  public static void OnModelPreviewerStartCameraAnimation()
  {

    RNUnityModule.onModelPreviewerStartCameraAnimation();
  }

  /**
   * Passed to RNUnityModule as a plain int, with no copying or checks.
   */
  public static void OnModelPreviewerStepIndex(int arg)
  {

    RNUnityModule.onModelPreviewerStepIndex(arg);
  }

  public static void OnModelPreviewerStepCount(int arg)
  {

    RNUnityModule.onModelPreviewerStepCount(arg);
  }

}
