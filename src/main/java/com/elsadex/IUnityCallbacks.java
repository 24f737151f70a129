/*
 * Receiver for the commands AndroidBridge forwards: each method matches one AndroidBridge static
 * call, and the implementation registered through SetUnityCallbacks gets them, with strings
 * arriving as fresh copies.
 */
package com.elsadex;

public interface IUnityCallbacks {
    void OnStartVanillaExperience(String arg);
    void OnStartBuildTogetherExperience(String arg);
    void OnRequestExperienceExit();
    void OnCancelLoading();
    void OnSetCurrentOrientation(String arg);
    void OnSetUrlPassed(boolean arg);
    void OnSaveToPhotoLibraryHandled(boolean arg);
    void OnLoginComplete(String uri);
    void OnDeviceBarelySupportedPopupExited();
    void OnDeviceBarelySupportedPopupContinued();
    void OnDeviceNotSupportedPopupExited();
    void OnStartBuildingFromModelPreviewer();
    void OnSetModelPreviewerDragValue(int arg);

}
