// Stand-in for the Unity engine's UnityPlayer: the view the engine draws into. The engine itself
// is not part of this build; this player logs what it is asked to do (tag "Unity").
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
  private static final String TAG = "Unity";

  public static Activity currentActivity;

  private final IUnityPlayerLifecycleEvents lifecycleEvents;

  public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
    super(context);
    this.lifecycleEvents = lifecycleEvents;
    if (context instanceof Activity) {
      currentActivity = (Activity) context;
    }
  }

  public void pause() {
    Log.i(TAG, "pause");
  }

  public void resume() {
    Log.i(TAG, "resume");
  }

  public void unload() {
    Log.i(TAG, "unload");
    lifecycleEvents.onUnityPlayerUnloaded();
  }

  public void windowFocusChanged(boolean hasFocus) {
    Log.i(TAG, "windowFocusChanged " + hasFocus);
  }
}
