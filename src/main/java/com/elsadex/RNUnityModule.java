/*
 * Implements the module's startUnity and unload commands. startUnity needs a current activity,
 * asks UnityController to create the player, and when it is ready hands the player to the
 * activity, if that is a UnityReactNativeActivity, and to the last view ElsaDexViewManager
 * created.
 */
package com.elsadex;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;

public class RNUnityModule extends RNUnityModuleGenerated {
  public static final String NAME = "RNUnityModule";


  public RNUnityModule(ReactApplicationContext context) {
    super(context);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  public void startUnity() {
    Activity activity = getCurrentActivity();
    if (activity == null) {
      return;
    }

    UnityController.createPlayer(activity, new UnityController.UnityPlayerCallback () {
      @Override
      public void onReady() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Posting to the main looper puts the view attachment on the UI thread, whatever thread
        // onReady runs on.
        mainHandler.post(() -> {
          if (activity instanceof UnityReactNativeActivity) {
            ((UnityReactNativeActivity) activity).SetUnityPlayer(UnityController.getPlayer());
          }
          ElsaDexView v = ElsaDexViewManager.view;
          if (v != null && !UnityController.isAttachedTo(v)) {
            v.SetUnityPlayer(UnityController.getPlayer());
          }
        });
      }

      @Override
      public void onQuit() {
      }

      @Override
      public void onUnload() {
      }
    });
  }
  @Override
  public void unload(){
    UnityController.unload();
  }
}
