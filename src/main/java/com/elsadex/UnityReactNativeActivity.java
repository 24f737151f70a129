/*
 * Hosts React Native content in an activity that also drives a Unity player: it pauses and resumes
 * the player with the activity and filters orientation requests after unload.
 */
package com.elsadex;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.ReactActivity;
import com.unity3d.player.UnityPlayer;

public class UnityReactNativeActivity extends ReactActivity {
    /** Log tag. */
    private static final String TAG = "LEGO_ORIENTATION";

    /** Player used to play Unity. */
    public UnityPlayer mUnityPlayer;

    /** Sets the Unity player. */
    public void SetUnityPlayer(UnityPlayer unityPlayer) {
        this.mUnityPlayer = unityPlayer;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Checks the class of the calling thread object, not its name; the call is blocked only
        // when the unload flag is set and that class is in the com.unity3d.player package.
        if (UnityController.isUnityUnloaded()
                && Thread.currentThread().getClass().getName().startsWith("com.unity3d.player.")) {
            Log.d(TAG, "setRequestedOrientation=" + requestedOrientation + " blocked (Unity thread after unload)");
            return;
        }
        Log.d(TAG, "setRequestedOrientation=" + requestedOrientation + " thread=" + Thread.currentThread().getName());
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void onPause() {
        // A zero delay still defers the pause to a later main-loop turn, after super.onPause
        // returns. The field is read when the task runs, so a null player is skipped.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mUnityPlayer != null) {
                    mUnityPlayer.pause();
                }
            }
        }, 0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Mirrors onPause, with the resume running after super.onResume returns.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mUnityPlayer != null) {
                    mUnityPlayer.resume();
                }
            }
        }, 0);
        super.onResume();
    }
}
