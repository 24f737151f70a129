/*
 * Keeps a lock-guarded table of labelled rectangles keyed by integer handle, and exposes each
 * entry as a virtual button under one transparent view laid over the activity. install records the
 * activity and listener, then adds that view on the UI thread. registerNode, unregisterNode and
 * updateFrame can edit the table from any thread, and each then posts a redraw and a
 * content-changed event to the UI thread. The node provider reads the table whenever a screen
 * reader asks for the tree, and it passes a click on a virtual node back to the listener with that
 * node's handle. Until the posted install step has run, hostView is null, so changes are stored
 * but no notification is sent.
 */
package com.alnolin.sdk.dbix.platform;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridge that adds an invisible Android [View] above the activity content.
 *
 * <p>
 * Nodes registered through this class are exposed as virtual accessibility
 * children of that view, so screen readers such as TalkBack can traverse and
 * activate them.
 * </p>
 */
public class AccessibilityBridge {

    /**
     * Receives the same handle that was passed to registerNode for the clicked node.
     */
    public interface ActivationListener {
        void onActivated(int handle);
    }

    /**
     * Shared by caller threads and the UI thread, so every access synchronizes on this object.
     * Registering a handle that is already present replaces its entry.
     */
    private static final SparseArray<NodeData> nodes = new SparseArray<>();

    /**
     * Overwritten on every install call, even when the host view is not added again.
     */
    private static ActivationListener listener;

    private static Activity activity;

    /**
     * Written only inside the runnable that install posts to the UI thread.
     */
    private static HostView hostView;

    /**
     * Install the host view. Safe to call multiple times – only installs once per activity.
     */
    public static void install(final Activity act, ActivationListener activationListener) {
        listener = activationListener;
        activity = act;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This check runs on the UI thread, so repeated or concurrent calls still add only
                // one host view per activity. A recreated activity gets a new one.
                if (hostView != null && hostView.getContext() == act) {
                    return;
                }
                hostView = new HostView(act);

                // Falls back to the decor view when there is no content frame. If neither root is
                // found, hostView stays set and is never attached, and later calls with this activity
                // do not retry.
                ViewGroup root = act.findViewById(android.R.id.content);
                if (root == null) {
                    View decorView = act.getWindow().getDecorView();
                    if (decorView instanceof ViewGroup) {
                        root = (ViewGroup) decorView;
                    }
                }
                if (root != null) {
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                    root.addView(hostView, lp);
                }
            }
        });
    }

    /**
     * Takes an origin plus a size and stores left, top, right, bottom. For example, x=10, y=20,
     * width=100, height=40 becomes Rect(10, 20, 110, 60). A null label is allowed, and the
     * provider shows it as an empty string.
     */
    public static void registerNode(final int handle, final String label, final int x, final int y, final int width, final int height) {
        synchronized (nodes) {
            nodes.put(handle, new NodeData(handle, label, new Rect(x, y, x + width, y + height)));
        }
        notifyChanged();
    }

    /**
     * An unknown handle changes nothing, but a notification is still sent.
     */
    public static void unregisterNode(final int handle) {
        synchronized (nodes) {
            nodes.remove(handle);
        }
        notifyChanged();
    }

    /**
     * The Rect is changed in place, so a NodeData already held in a snapshot also sees the new
     * bounds. An unknown handle is ignored, but a notification is still sent.
     */
    public static void updateFrame(final int handle, final int x, final int y, final int width, final int height) {
        synchronized (nodes) {
            NodeData node = nodes.get(handle);
            if (node != null) {
                node.frame.set(x, y, x + width, y + height);
            }
        }
        notifyChanged();
    }

    /**
     * View calls are posted to the UI thread. The content-changed event prompts accessibility
     * services to ask the provider again for fresh node info.
     */
    private static void notifyChanged() {
        if (hostView != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (hostView != null) {
                        hostView.invalidate();
                        hostView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
                    }
                }
            });
        }
    }

    /**
     * Copies the entries under the lock so the provider can loop over them without holding it. The
     * copy holds the same NodeData objects. SparseArray keeps its keys sorted, so the list is in
     * ascending handle order.
     */
    private static List<NodeData> snapshotNodes() {
        synchronized (nodes) {
            List<NodeData> copy = new ArrayList<>(nodes.size());
            for (int i = 0; i < nodes.size(); i++) {
                copy.add(nodes.valueAt(i));
            }
            return copy;
        }
    }

    private static NodeData findByHandle(final int handle) {
        synchronized (nodes) {
            return nodes.get(handle);
        }
    }

    /**
     * The label and handle are fixed, but the frame is mutated in place by updateFrame.
     */
    private static final class NodeData {
        final int handle;
        final String label;
        final Rect frame;

        NodeData(int handle, String label, Rect frame) {
            this.handle = handle;
            this.label = label;
            this.frame = frame;
        }
    }

    /**
     * Transparent and neither focusable nor clickable, so it only carries the virtual node
     * provider. It reports itself as a ViewGroup so services treat it as a container of the
     * virtual children.
     */
    private static class HostView extends View {

        private final NodeProvider provider = new NodeProvider();

        HostView(Activity act) {
            super(act);

            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            setFocusable(false);
            setClickable(false);
            setBackgroundColor(Color.TRANSPARENT);
            setContentDescription("DBIX Accessibility");
        }

        @Override
        public CharSequence getAccessibilityClassName() {
            return "android.view.ViewGroup";
        }

        @Override
        public AccessibilityNodeProvider getAccessibilityNodeProvider() {
            return provider;
        }

        private class NodeProvider extends AccessibilityNodeProvider {

            /**
             * Handle of the virtual node that has accessibility focus, or NO_ID when none has it.
             * It is read back through setAccessibilityFocused when node info is built.
             */
            private int focusedHandle = View.NO_ID;

            @Override
            public AccessibilityNodeInfo createAccessibilityNodeInfo(final int virtualViewId) {
                // NO_ID requests the host view itself. Its children are the registered handles, in
                // snapshot order.
                if (virtualViewId == View.NO_ID) {
                    AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(HostView.this);
                    HostView.this.onInitializeAccessibilityNodeInfo(info);
                    List<NodeData> snapshot = snapshotNodes();
                    for (NodeData node : snapshot) {
                        info.addChild(HostView.this, node.handle);
                    }
                    return info;
                }

                // A handle that was unregistered after the tree was built yields null.
                NodeData node = findByHandle(virtualViewId);
                if (node == null) {
                    return null;
                }

                // Uses the same string as both content description and text, so screen readers
                // announce the label either way.
                String label = node.label != null ? node.label : "";

                AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
                info.setSource(HostView.this, virtualViewId);
                info.setParent(HostView.this);
                info.setPackageName(HostView.this.getContext().getPackageName());
                info.setClassName("android.widget.Button");
                info.setContentDescription(label);
                info.setText(label);
                info.setVisibleToUser(true);
                info.setEnabled(true);
                info.setClickable(true);
                info.setFocusable(true);
                info.setImportantForAccessibility(true);
                // setScreenReaderFocusable exists only from API 28 onward.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    info.setScreenReaderFocusable(true);
                }
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
                info.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
                info.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
                info.setAccessibilityFocused(virtualViewId == focusedHandle);
                // The stored frame is used directly as screen bounds, with no offset for the host
                // view's own position.
                info.setBoundsInScreen(node.frame);
                return info;
            }

            @Override
            public boolean performAction(final int virtualViewId, final int action, final Bundle arguments) {
                if (virtualViewId == View.NO_ID) {
                    // Actions aimed at the host view itself fall through to the standard View
                    // handling.
                    return HostView.this.performAccessibilityAction(action, arguments);
                }

                NodeData node = findByHandle(virtualViewId);
                if (node == null) {
                    return false;
                }
                // A click counts as handled even with no listener. Focus moves to the node, and
                // clearing it counts only on the focused node. Every other action returns false.
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    if (listener != null) {
                        listener.onActivated(node.handle);
                    }
                    return true;
                }
                if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                    focusedHandle = virtualViewId;
                    sendFocusEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                    return true;
                }
                if (action == AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS && focusedHandle == virtualViewId) {
                    focusedHandle = View.NO_ID;
                    sendFocusEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                    return true;
                }
                return false;
            }

            private void sendFocusEvent(int virtualViewId, int type) {
                // The window tracks a virtual node's focus, and screen readers announce it, from
                // this event.
                AccessibilityManager manager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (manager.isEnabled()) {
                    AccessibilityEvent event = AccessibilityEvent.obtain(type);
                    event.setSource(HostView.this, virtualViewId);
                    event.setPackageName(getContext().getPackageName());
                    getParent().requestSendAccessibilityEvent(HostView.this, event);
                }
            }
        }
    }
}
