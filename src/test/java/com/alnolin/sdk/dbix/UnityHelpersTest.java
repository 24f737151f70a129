/*
 * Checks two Unity helpers under Robolectric. AccessibilityBridge exposes registered nodes as
 * virtual buttons of one host view added to the activity's content. DisplayUtility builds a
 * safe-area query from window insets. Each accessibility test installs the host view, registers
 * nodes by handle and reads them back through the view's AccessibilityNodeProvider, with clicks
 * landing in the activated list.
 */
package com.alnolin.sdk.dbix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import com.alnolin.sdk.dbix.platform.AccessibilityBridge;
import com.alnolin.sdk.dbix.tools.ui.DisplayUtility;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityHelpersTest {
    private Activity activity;
    /**
     * Holds the handles the bridge's listener received, in order; every install passes
     * activated::add.
     */
    private final List<Integer> activated = new ArrayList<>();

    @Before
    public void setUp() {
        // The bridge's nodes and host view are static: start each test with none.
        ReflectionHelpers.setStaticField(AccessibilityBridge.class, "hostView", null);
        ReflectionHelpers.<android.util.SparseArray<?>>getStaticField(AccessibilityBridge.class, "nodes").clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Installs twice on purpose. The count check shows that a second install on the same activity
     * adds no second host view, and that the one added sits at the old child count.
     */
    private AccessibilityNodeProvider installHostView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        AccessibilityBridge.install(activity, activated::add);
        AccessibilityBridge.install(activity, activated::add);
        assertEquals(before + 1, content.getChildCount());
        return content.getChildAt(before).getAccessibilityNodeProvider();
    }

    private static List<Integer> childHandles(AccessibilityNodeProvider provider) {
        // View.NO_ID asks the provider for the host node itself, whose children are the virtual
        // nodes. getVirtualDescendantId pulls the handle back out of each packed child id.
        AccessibilityNodeInfo host = provider.createAccessibilityNodeInfo(View.NO_ID);
        List<Integer> handles = new ArrayList<>();
        for (int i = 0; i < host.getChildCount(); i++) {
            handles.add(AccessibilityNodeInfo.getVirtualDescendantId(host.getChildId(i)));
        }
        return handles;
    }

    private static Rect bounds(AccessibilityNodeInfo node) {
        Rect rect = new Rect();
        node.getBoundsInScreen(rect);
        return rect;
    }

    @Test
    public void registeredNodesAreTheHostViewsVirtualButtons() {
        AccessibilityNodeProvider provider = installHostView();
        AccessibilityBridge.registerNode(2, "Play", 10, 20, 100, 50);
        AccessibilityBridge.registerNode(1, null, 0, 0, 1, 1);
        // Registered as 2 then 1 but listed as [1, 2], so children come out in ascending handle
        // order.
        assertEquals(Arrays.asList(1, 2), childHandles(provider));

        AccessibilityNodeInfo play = provider.createAccessibilityNodeInfo(2);
        assertEquals("android.widget.Button", play.getClassName());
        assertEquals("Play", play.getText());
        assertEquals("Play", play.getContentDescription());
        // The last four arguments are x, y, width and height, so right is 10 + 100 = 110 and
        // bottom is 20 + 50 = 70.
        assertEquals(new Rect(10, 20, 110, 70), bounds(play));
        // A null label becomes empty text rather than null.
        assertEquals("", provider.createAccessibilityNodeInfo(1).getText());

        AccessibilityBridge.updateFrame(2, 5, 5, 10, 10);
        // updateFrame takes the same layout, giving 5 + 10 = 15 for both right and bottom.
        assertEquals(new Rect(5, 5, 15, 15), bounds(provider.createAccessibilityNodeInfo(2)));
        AccessibilityBridge.unregisterNode(1);
        assertEquals(Arrays.asList(2), childHandles(provider));
        // Once unregistered, a handle has no node info at all.
        assertNull(provider.createAccessibilityNodeInfo(1));
    }

    @Test
    public void aClickOnANodeHandsItsHandleToTheListener() {
        AccessibilityNodeProvider provider = installHostView();
        AccessibilityBridge.registerNode(3, "Build", 0, 0, 10, 10);
        assertTrue(provider.performAction(3, AccessibilityNodeInfo.ACTION_CLICK, null));
        // Only a click activates: a long click and an unregistered handle both report false and
        // reach no listener.
        assertFalse(provider.performAction(3, AccessibilityNodeInfo.ACTION_LONG_CLICK, null));
        assertFalse(provider.performAction(4, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertEquals(Arrays.asList(3), activated);
    }

    @Test
    public void aScreenReaderFocusesAndClearsANode() {
        AccessibilityNodeProvider provider = installHostView();
        AccessibilityBridge.registerNode(3, "Build", 0, 0, 10, 10);
        shadowOf(activity.getSystemService(AccessibilityManager.class)).setEnabled(true);
        ViewRootImpl window = activity.getWindow().getDecorView().getViewRootImpl();
        assertTrue(provider.performAction(3, AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null));
        assertTrue(provider.createAccessibilityNodeInfo(3).isAccessibilityFocused());
        // Focusing a virtual node makes the host view that owns this provider the window's
        // accessibility-focused host.
        assertSame(provider, window.getAccessibilityFocusedHost().getAccessibilityNodeProvider());
        assertTrue(provider.performAction(3, AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null));
        assertFalse(provider.createAccessibilityNodeInfo(3).isAccessibilityFocused());
        assertNull(window.getAccessibilityFocusedHost());
    }

    @Test
    public void aRecreatedActivityGetsTheHostView() {
        installHostView();
        // This is a new activity. installHostView's check shows that install adds a fresh host
        // view there, and the click reaching activated exactly once shows that only one listener
        // answers.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccessibilityNodeProvider provider = installHostView();
        AccessibilityBridge.registerNode(5, "Play", 0, 0, 10, 10);
        assertTrue(provider.performAction(5, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertEquals(Arrays.asList(5), activated);
    }

    @Test
    public void safeAreasAddTheSystemBarsToTheCutoutUnlessFullscreen() {
        // The safe-area query is given this activity through UnityPlayer.currentActivity.
        UnityPlayer.currentActivity = activity;
        WindowInsets insets = new WindowInsets.Builder()
            .setInsets(WindowInsets.Type.displayCutout(), Insets.of(5, 40, 7, 0))
            .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 60, 0, 0))
            .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 11, 30))
            .build();
        Object window = activity.getWindow().getDecorView().getViewRootImpl();
        // Plants the insets in the view root's mLastWindowInsets field for the query to read.
        ReflectionHelpers.setField(window, "mLastWindowInsets", insets);
        // Results are top, right, bottom, left, each the cutout plus the bars: top 40 + 60 = 100,
        // right 7 + 11 = 18, bottom 0 + 30 = 30, left 5 + 0 = 5.
        assertArrayEquals(new int[] {100, 18, 30, 5}, DisplayUtility.LegoInterfaceToolsGetDisplaySafeAreas());

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ReflectionHelpers.setField(window, "mLastWindowInsets", insets);
        // Fullscreen drops the status and navigation bars and keeps only the cutout: 40, 7, 0, 5.
        assertArrayEquals(new int[] {40, 7, 0, 5}, DisplayUtility.LegoInterfaceToolsGetDisplaySafeAreas());
    }
}
