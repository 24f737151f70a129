package com.elsadex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A FrameLayout that hosts the shared Unity player view. Only one instance holds the Unity view at
 * a time, and UnityController moves it between instances.
 */
public class ElsaDexView extends FrameLayout {
    private UnityPlayer unityView;

    // Track all currently attached views so we can find a fallback when a view detaches
    private static final List<WeakReference<ElsaDexView>> sAttachedViews =
        new ArrayList<>();

    public ElsaDexView(Context context) {
        super(context);
    }

    public ElsaDexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElsaDexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The player is stored first so focus changes can be forwarded, and then the Unity view is
     * moved into this group.
     */
    public void SetUnityPlayer(UnityPlayer inUnityView) {
        unityView = inUnityView;
        UnityController.addUnityViewToGroup(this);
    }

    /** Notify the unity-player that window-focus has changed */
    @Override
    public void onWindowFocusChanged (boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        // Focus changes that arrive before a player is set are ignored.
        if (unityView == null)
            return;

    unityView.windowFocusChanged(hasFocus);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Register this view so we can find a fallback if it detaches
        sAttachedViews.add(new WeakReference<>(this));

        // If Unity is ready but its view is currently elsewhere (e.g. detached),
        // attach it here so Unity appears immediately.
        if (UnityController.isUnityReady() && !UnityController.isAttachedTo(this)) {
            UnityController.addUnityViewToGroup(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Remove this view from the tracked list
        Iterator<WeakReference<ElsaDexView>> it =
            sAttachedViews.iterator();
        // This also prunes references whose views have been garbage collected, so the static list
        // does not keep dead entries.
        while (it.hasNext()) {
            ElsaDexView v = it.next().get();
            if (v == null || v == this) it.remove();
        }

        // If Unity was showing on this view, move it to the background first,
        // then immediately restore it to any other alive attached view.
        if (UnityController.isAttachedTo(this)) {
            UnityController.addUnityViewToBackground();

            // Find any other attached view
            for (WeakReference<ElsaDexView> ref : sAttachedViews) {
                ElsaDexView view = ref.get();
                // The first entry that is alive and still attached takes the Unity view. If there
                // is none, Unity stays in the background.
                if (view != null && view.isAttachedToWindow()) {
                    UnityController.addUnityViewToGroup(view);
                    break;
                }
            }
        }

        super.onDetachedFromWindow();
    }
}
