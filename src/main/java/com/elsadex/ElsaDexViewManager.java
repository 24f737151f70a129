/*
 * Creates the React Native ElsaDexView and keeps the Unity player in step with the host lifecycle.
 * Each new view is stored in the static view field, gets this manager as its attach listener and
 * receives the current player through start. Host resume, pause and destroy each post work to the
 * main looper that resumes, pauses or unloads the player only when UnityController reports it
 * ready; after a resume, restoreUnityUserState re-pauses a player UnityController still reports as
 * paused.
 */
package com.elsadex;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;

@ReactModule(name = ElsaDexViewManager.NAME)
public class ElsaDexViewManager extends ElsaDexViewManagerSpec<ElsaDexView> implements LifecycleEventListener, View.OnAttachStateChangeListener {
    public static final String NAME = "ElsaDexView";
    /**
     * Holds only the most recently created view; RNUnityModule reads it when the player becomes
     * ready, so earlier instances are not reachable from here.
     */
    static ElsaDexView view;

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public ElsaDexView createViewInstance(ThemedReactContext context) {
        view = new ElsaDexView(context);
        view.addOnAttachStateChangeListener(this);
        context.addLifecycleEventListener(this);
        start(view);
        return view;
    }

    @Override
    public void onHostResume() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (UnityController.isUnityReady() && UnityController.getPlayer() != null) {
                    UnityController.getPlayer().resume();
                    restoreUnityUserState();
                }
            }
        };
        // A zero delay still queues the runnable, so it runs after the current main-thread message
        // instead of inline.
        mainHandler.postDelayed(runnable, 0);
    }

    @Override
    public void onHostPause() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (UnityController.isUnityReady() && UnityController.getPlayer() != null) {
                    UnityController.getPlayer().pause();
                }
            }
        };
        mainHandler.postDelayed(runnable, 0);
    }

    @Override
    public void onHostDestroy() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (UnityController.isUnityReady() && UnityController.getPlayer() != null) {
                    UnityController.getPlayer().unload();
                }
            }
        };
        mainHandler.postDelayed(runnable, 0);
    }

    private void restoreUnityUserState() {
        // The 300 ms delay runs this pause after the resume in onHostResume, so a player reported
        // as paused, once resumed on host resume, ends paused again 300 ms later.
        if (UnityController.isUnityPaused()) {
            Handler internalHandler = new Handler(Looper.getMainLooper());
            Runnable internalRunnable = new Runnable() {
                @Override
                public void run() {
                    if (UnityController.getPlayer() != null) {
                        UnityController.getPlayer().pause();
                    }
                }
            };
            internalHandler.postDelayed(internalRunnable, 300);
        }
    }

    /**
     * Does nothing if no player exists yet; in that case RNUnityModule attaches the player to the
     * stored view once it is ready.
     */
    public void start(ElsaDexView view) {
        if (UnityController.getPlayer() != null) {
            view.SetUnityPlayer(UnityController.getPlayer());
            UnityController.resume();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        restoreUnityUserState();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
