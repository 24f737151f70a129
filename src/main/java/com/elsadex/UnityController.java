/*
 * Keeps a single Unity player in static fields and moves its view between parents. createPlayer
 * builds the player on the UI thread. addUnityViewToGroup and addUnityViewToBackground re-parent
 * it through moveUnityView. unload, resume and ShowUnityView toggle its visibility together with
 * the paused and unloaded flags that other classes read. Engine lifecycle events are routed
 * through the playerCallback field.
 */
package com.elsadex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

/**
 * Owns the one UnityPlayer of the process. Its view sits in one ElsaDexView at a time, or in the
 * activity's content root behind the content, where Unity keeps running while no view holds it.
 * Every method but createPlayer does nothing while there is no player.
 */
public class UnityController {
    /**
     * onReady follows every createPlayer call, while onUnload and onQuit come from the engine's
     * lifecycle events.
     */
    public interface UnityPlayerCallback {
        void onReady();
        void onQuit();
        void onUnload();
    }

    private static UnityPlayer player;
    private static UnityPlayerCallback playerCallback;
    /**
     * Only createPlayer writes this, and only ever to true.
     */
    private static volatile boolean unityReady;
    private static volatile boolean unityPaused;
    // Read by UnityReactNativeActivity on Unity's own threads.
    private static volatile boolean unityUnloaded;

    public static UnityPlayer getPlayer() {
        return player;
    }

    public static boolean isUnityReady() {
        return unityReady;
    }

    public static boolean isUnityPaused() {
        return unityPaused;
    }

    public static boolean isUnityUnloaded() {
        return unityUnloaded;
    }

    /**
     * The first call makes the player and parks it in the background; later calls reuse it. The
     * engine's unloaded and quit events go to the callback of the latest call.
     */
    public static void createPlayer(final Activity activity, final UnityPlayerCallback callback) {
        activity.runOnUiThread(() -> {
            // Stored before the player exists because the listener below reads this field when an
            // event fires, not the callback it was built with.
            playerCallback = callback;
            if (player == null) {
                player = new UnityPlayer(activity, new IUnityPlayerLifecycleEvents() {
                    @Override
                    public void onUnityPlayerUnloaded() {
                        playerCallback.onUnload();
                    }

                    @Override
                    public void onUnityPlayerQuitted() {
                        playerCallback.onQuit();
                    }
                });
                addUnityViewToBackground();
            }
            // Set before onReady so the callback already sees isUnityReady() as true.
            unityReady = true;
            callback.onReady();
        });
    }

    public static void addUnityViewToGroup(ViewGroup group) {
        if (player != null) {
            // Index -1 appends the view as the last child, drawn over its siblings. The background
            // uses 0, which draws it under them.
            moveUnityView(group, -1);
        }
    }

    public static boolean isAttachedTo(View view) {
        return player != null && player.getParent() == view;
    }

    public static void addUnityViewToBackground() {
        if (player != null) {
            moveUnityView(((Activity) player.getContext()).findViewById(android.R.id.content), 0);
        }
    }

    /** Unity stays paused and unloaded until resume() and ShowUnityView() end it. */
    public static void unload() {
        if (player == null) {
            return;
        }
        player.unload();
        player.setVisibility(View.INVISIBLE);
        unityPaused = true;
        unityUnloaded = true;
    }

    public static void resume() {
        if (player == null) {
            return;
        }
        unityPaused = false;
        player.resume();
    }

    public static void ShowUnityView() {
        if (player == null) {
            return;
        }
        player.setVisibility(View.VISIBLE);
        // Moves the view to the end of its parent's children so it draws over them. The paused
        // flag stays as it is.
        player.bringToFront();
        unityUnloaded = false;
    }

    private static void moveUnityView(ViewGroup group, int index) {
        // An Android view can have only one parent, so it is detached first. Moving it within the
        // same group also removes it and re-adds it at the new index.
        ViewGroup parent = (ViewGroup) player.getParent();
        if (parent != null) {
            parent.removeView(player);
        }
        group.addView(player, index, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
