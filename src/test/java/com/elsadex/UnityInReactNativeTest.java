/*
 * Drives the Unity bridge end to end under Robolectric. ElsaDexPackage supplies the module and
 * view manager, JS-side calls go through RNUnityModule, and Unity-side calls go through
 * AndroidBridge's static methods, while UnityController holds the one player. Events from Unity
 * are captured through the module's event emitter callback. Which player call ran last is read
 * from the log messages tagged Unity.
 */
package com.elsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.unity3d.player.EngineThread;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityInReactNativeTest {
    /**
     * Kept so a test can pause and resume the activity itself, separately from the React host.
     */
    private ActivityController<UnityReactNativeActivity> controller;
    private UnityReactNativeActivity activity;
    private ReactApplicationContext reactContext;
    private FrameLayout container;
    private RNUnityModule module;
    private ElsaDexViewManager manager;
    /**
     * Holds the argument arrays of every emitted event, in order: the event name, then an optional
     * payload map.
     */
    private final List<Object[]> events = new ArrayList<>();

    @Before
    public void setUp() {
        // The controller, the module, the last view and the callbacks are static: start each test
        // with none of them.
        for (String field : new String[] {"player", "playerCallback"}) {
            ReflectionHelpers.setStaticField(UnityController.class, field, null);
        }
        for (String field : new String[] {"unityReady", "unityPaused", "unityUnloaded"}) {
            ReflectionHelpers.setStaticField(UnityController.class, field, false);
        }
        ReflectionHelpers.<List<?>>getStaticField(ElsaDexView.class, "sAttachedViews").clear();
        ElsaDexViewManager.view = null;
        AndroidBridge.unityCallbacks = null;
        RNUnityModuleGenerated.instance = null;

        // setup() takes the activity to resumed. Its content is then replaced by container, which
        // the view tests add views to.
        controller = Robolectric.buildActivity(UnityReactNativeActivity.class).setup();
        activity = controller.get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        reactContext = new ReactApplicationContext(activity);
        // The context needs a current activity for startUnity to make a player; the first test
        // shows that nothing happens without one.
        reactContext.onHostResume(activity);
        ElsaDexPackage reactPackage = new ElsaDexPackage();
        assertTrue(reactPackage.getReactModuleInfoProvider().getReactModuleInfos()
            .get("RNUnityModule").isTurboModule());
        module = (RNUnityModule) reactPackage.getModule("RNUnityModule", reactContext);
        module.setEventEmitterCallback(args -> events.add(args));
        manager = (ElsaDexViewManager) reactPackage.createViewManagers(reactContext).get(0);
        // Drops logs from setup so lastUnityLog only sees what the test itself caused.
        ShadowLog.clear();
    }

    private ElsaDexView createView() {
        return manager.createViewInstance(new ThemedReactContext(reactContext, activity));
    }

    /**
     * Idles before reading, so anything startUnity posts to the main looper has run.
     */
    private UnityPlayer startUnity() {
        module.startUnity();
        idle();
        return UnityController.getPlayer();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the message of the newest log tagged Unity, or null when there is none. The tests
     * expect pause, resume and unload here after the matching calls.
     */
    private static String lastUnityLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void startUnityMakesOnePlayerForTheLastViewAndTheActivity() {
        // This context never had onHostResume called, so it has no current activity and startUnity
        // makes no player.
        ReactApplicationContext withoutActivity = new ReactApplicationContext(activity);
        ((RNUnityModule) new ElsaDexPackage().getModule("RNUnityModule", withoutActivity)).startUnity();
        idle();
        assertNull(UnityController.getPlayer());

        createView();
        // Two views exist, and the player must end up in the later one.
        ElsaDexView last = createView();
        UnityPlayer player = startUnity();
        assertNotNull(player);
        assertTrue(UnityController.isAttachedTo(last));
        // The activity's own mUnityPlayer field points at the same player.
        assertSame(player, activity.mUnityPlayer);
        // A second start returns the same instance, because createPlayer reuses the existing
        // player.
        assertSame(player, startUnity());
    }

    @Test
    public void jsRequestsReachTheRegisteredUnityCallbacks() {
        List<String> received = new ArrayList<>();
        IUnityCallbacks callbacks = (IUnityCallbacks) Proxy.newProxyInstance(
            IUnityCallbacks.class.getClassLoader(), new Class<?>[] {IUnityCallbacks.class},
            (proxy, method, args) -> {
                // Records each call as its name plus its arguments, if any.
                received.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                return null;
            });
        Runnable requests = () -> {
            module.startVanillaExperience("v");
            module.startBuildTogetherExperience("b");
            module.requestExperienceExit();
            module.cancelLoading();
            module.setCurrentOrientation("landscape");
            module.setUrlPassed(true);
            module.saveToPhotoLibraryHandled(false);
            module.onLoginComplete("{}");
            module.onDeviceBarelySupportedPopupExited();
            module.onDeviceBarelySupportedPopupContinued();
            module.onDeviceNotSupportedPopupExited();
            module.startBuildingFromModelPreviewer();
            module.setModelPreviewerDragValue(2.9);
        };
        requests.run();
        // With no callbacks registered, every request is dropped without an error.
        assertTrue(received.isEmpty());

        // Only after this do the same requests reach Unity, one callback per request, in call
        // order.
        new AndroidBridge().SetUnityCallbacks(callbacks);
        requests.run();
        // setModelPreviewerDragValue(2.9) arrives as the integer 2, cut down rather than rounded
        // to 3.
        assertEquals(Arrays.asList("OnStartVanillaExperience[v]", "OnStartBuildTogetherExperience[b]",
            "OnRequestExperienceExit", "OnCancelLoading", "OnSetCurrentOrientation[landscape]",
            "OnSetUrlPassed[true]", "OnSaveToPhotoLibraryHandled[false]", "OnLoginComplete[{}]",
            "OnDeviceBarelySupportedPopupExited", "OnDeviceBarelySupportedPopupContinued",
            "OnDeviceNotSupportedPopupExited", "OnStartBuildingFromModelPreviewer",
            "OnSetModelPreviewerDragValue[2]"), received);
    }

    @Test
    public void unityEventsComeOutOfTheEventEmitter() {
        // Each Unity-side call emits one event at once, in call order, and no Unity player is
        // needed for this.
        AndroidBridge.OnUnityLog("x", 2);
        AndroidBridge.OnUnityLoaded();
        AndroidBridge.OnUnityUnloaded();
        AndroidBridge.OnExitDbix("{\"a\":1}");
        AndroidBridge.OnExperienceExitEnd();
        AndroidBridge.OnSkuLoaded("sku");
        AndroidBridge.OnUpgradeRequiredEvent();
        AndroidBridge.OnTrackingEvent("g", "a");
        AndroidBridge.OnUserSettingsUpdated("s");
        AndroidBridge.OnOrientationChangeRequested("portrait");
        AndroidBridge.OnSkuProgressUpdated("p");
        AndroidBridge.OnBTSkuProgressUpdated("bt");
        AndroidBridge.OnLoadingProgress("1");
        AndroidBridge.OnShowLoadingScreen("2");
        AndroidBridge.OnHideLoadingScreen("3");
        AndroidBridge.OnSetLoadingScreenProductId("4");
        AndroidBridge.OnLoadingError("5");
        AndroidBridge.OnOpenUrl("6");
        AndroidBridge.OnSavePhotoToLibrary("7");
        AndroidBridge.OnLogin();
        AndroidBridge.OnShowDeviceBarelySupportedPopup();
        AndroidBridge.OnShowDeviceNotSupportedPopup();
        AndroidBridge.OnModelPreviewerStartBuildingClicked();
        AndroidBridge.OnModelPreviewerStartCameraAnimation();
        AndroidBridge.OnModelPreviewerStepIndex(4);
        AndroidBridge.OnModelPreviewerStepCount(7);

        List<String> received = new ArrayList<>();
        for (Object[] event : events) {
            // A one-element event is just its name. Otherwise the name is joined to the payload
            // map's printed {key=value} form.
            received.add(event.length == 1 ? (String) event[0] : event[0] + " " + event[1]);
        }
        assertEquals(Arrays.asList("onUnityLog {severity=2, log=x}", "onUnityLoaded", "onUnityUnloaded",
            "onExitDbix {experienceExitEndArgsJson={\"a\":1}}", "onExperienceExitEnd",
            "onSkuLoaded {skuId=sku}", "onUpgradeRequiredEvent",
            "onTrackingEvent {trackingEvent=g, contexts=a}", "onUserSettingsUpdated {userSettingsJson=s}",
            "onOrientationChangeRequested {orientation=portrait}", "onSkuProgressUpdated {skuProgressJson=p}",
            "onBTSkuProgressUpdated {btSkuProgressJson=bt}", "onLoadingProgress {json=1}",
            "onShowLoadingScreen {json=2}", "onHideLoadingScreen {json=3}",
            "onSetLoadingScreenProductId {json=4}", "onLoadingError {json=5}", "onOpenUrl {json=6}",
            "onSavePhotoToLibrary {json=7}", "onLogin", "onShowDeviceBarelySupportedPopup",
            "onShowDeviceNotSupportedPopup", "onModelPreviewerStartBuildingClicked",
            "onModelPreviewerStartCameraAnimation", "onModelPreviewerStepIndex {index=4}",
            "onModelPreviewerStepCount {count=7}"), received);
        // The payload is a ReadableMap, and severity can be read from it as an int.
        ReadableMap log = (ReadableMap) events.get(0)[1];
        assertEquals("x", log.getString("log"));
        assertEquals(2, log.getInt("severity"));
    }

    @Test
    public void experienceStartShowsTheUnityView() {
        UnityPlayer player = startUnity();
        module.unload();
        // unload leaves the player in place but invisible.
        assertEquals(View.INVISIBLE, player.getVisibility());

        AndroidBridge.OnExperienceStart();
        // The event reaches JS before the looper runs, while the visibility check waits for idle.
        assertEquals("onExperienceStart", events.get(0)[0]);
        idle();
        assertEquals(View.VISIBLE, player.getVisibility());
        // Showing the view also clears the unloaded flag.
        assertFalse(UnityController.isUnityUnloaded());
    }

    @Test
    public void afterUnloadUnityOrientationRequestsAreDroppedAndResumeIsPausedAgain() throws Exception {
        createView();
        startUnity();
        module.unload();
        // unload reached the player, as its log shows.
        assertEquals("unload", lastUnityLog());

        // After unload, an orientation request made from an EngineThread is ignored, and the
        // orientation stays unspecified.
        Thread engine = new EngineThread(() ->
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        engine.start();
        engine.join();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        // The same request from the test's own thread still applies, so only requests from the
        // engine thread are dropped.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // The host resume does reach the player, yet within 300 ms of looper time the player logs
        // pause again.
        reactContext.onHostResume(activity);
        idle();
        assertEquals("resume", lastUnityLog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("pause", lastUnityLog());
    }

    @Test
    public void theUnityViewFollowsTheAttachedViews() {
        ElsaDexView first = createView();
        // first is attached before the player exists, and startUnity places the player in it.
        container.addView(first);
        UnityPlayer player = startUnity();
        assertTrue(UnityController.isAttachedTo(first));
        ElsaDexView second = createView();
        // Creating a view moves the player into it at once, before that view is even attached.
        assertTrue(UnityController.isAttachedTo(second));
        container.addView(second);

        // Moves the player back to first, so that detaching first must hand the player on.
        UnityController.addUnityViewToGroup(first);
        container.removeView(first);
        // Detaching the view that holds the player passes the player to the view still attached.
        assertTrue(UnityController.isAttachedTo(second));
        container.removeView(second);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With no attached view left, the player goes back to index 0 of the content root, behind
        // the content.
        assertSame(player, content.getChildAt(0));

        // A view made with its constructor rather than the manager also takes the player once
        // attached.
        ElsaDexView third = new ElsaDexView(activity);
        container.addView(third);
        assertTrue(UnityController.isAttachedTo(third));
    }

    @Test
    public void hostAndActivityLifecycleReachThePlayer() {
        createView();
        startUnity();
        // React host pause, resume and destroy reach the player as pause, resume and unload.
        reactContext.onHostPause();
        idle();
        assertEquals("pause", lastUnityLog());
        reactContext.onHostResume(activity);
        idle();
        assertEquals("resume", lastUnityLog());
        reactContext.onHostDestroy();
        idle();
        assertEquals("unload", lastUnityLog());

        // The activity's own pause and resume reach the player too, even after the host destroy
        // unloaded it.
        controller.pause();
        idle();
        assertEquals("pause", lastUnityLog());
        controller.resume();
        idle();
        assertEquals("resume", lastUnityLog());
    }
}
