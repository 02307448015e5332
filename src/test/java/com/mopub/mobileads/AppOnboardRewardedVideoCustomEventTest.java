package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.apponboard.sdk.AppOnboard;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

/** The SDK stand-in keeps its state for the whole run: the a* cases, before init, run first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppOnboardRewardedVideoCustomEventTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AppOnboardRewardedVideoCustomEvent event = new AppOnboardRewardedVideoCustomEvent();

    /**
     * A null appId leaves the key absent, while null zone values are still stored under their
     * keys, so a1 can test absent and empty separately.
     */
    private boolean initialize(String appId, String requestedZoneId, String zoneIds) {
        Map<String, String> extras = new HashMap<>();
        if (appId != null) extras.put("appId", appId);
        extras.put("requestedZoneId", requestedZoneId);
        extras.put("zoneIds", zoneIds);
        return event.checkAndInitializeSdk(activity, new HashMap<>(), extras);
    }

    /**
     * Only requestedZoneId is sent. The returned log holds every callback so far in the current
     * case, not just this load's.
     */
    private String load(String requestedZoneId) {
        Map<String, String> extras = new HashMap<>();
        extras.put("requestedZoneId", requestedZoneId);
        event.loadWithSdkInitialized(activity, new HashMap<>(), extras);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return hostLog();
    }

    /**
     * Messages come in logging order, joined by "; "; the result is "" when the host logged
     * nothing.
     */
    private static String hostLog() {
        return ShadowLog.getLogsForTag(MoPubRewardedVideoManager.TAG).stream()
                .map(item -> item.msg).collect(Collectors.joining("; "));
    }

    @Test
    public void a1_missingOrEmptyExtrasAreRejected() {
        // Each call breaks exactly one input: an empty appId, an absent appId, an empty zone, an
        // empty zoneIds entry, or no zoneIds.
        assertFalse(initialize("", "zone1", "[\"zone1\"]"));
        assertFalse(initialize(null, "zone1", "[\"zone1\"]"));
        assertFalse(initialize("app", "", "[\"zone1\"]"));
        assertFalse(initialize("app", "zone1", "[\"zone1\", \"\"]"));
        assertFalse(initialize("app", "zone1", null));
        assertFalse(AppOnboard.isInitialized());
    }

    @Test
    public void a2_loadKeepsPollingAndReportsNothingWhileUninitialized() {
        assertEquals("", load("zone1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("", hostLog());
        // A pending main-looper task means the load is still waiting on initialization, not
        // finished.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
    }

    @Test
    public void a3_loadWithNoZoneIsAConfigurationError() {
        assertEquals("onRewardedVideoLoadFailure null ADAPTER_CONFIGURATION_ERROR", load(null));
    }

    @Test
    public void b1_initializeRegistersEveryListedZoneOnce() {
        assertTrue(initialize("app", "zone1", "[\"zone1\", \"zone2\"]"));
        assertTrue(AppOnboard.isZoneReady("zone1") && AppOnboard.isZoneReady("zone2"));
        // The call succeeds, but zone3 stays unregistered: once the SDK is initialized, later zone
        // lists are not passed to init again.
        assertTrue(initialize("app", "zone1", "[\"zone3\"]"));
        assertFalse(AppOnboard.isZoneReady("zone3"));
    }

    @Test
    public void b2_loadReportsSuccessForAListedZoneAndNoFillOtherwise() {
        initialize("app", "zone1", "[\"zone1\", \"zone2\"]");
        assertEquals("onRewardedVideoLoadSuccess zone2", load("zone2"));
        // The log accumulates within a case, so the earlier success is still at the front.
        assertEquals("onRewardedVideoLoadSuccess zone2; onRewardedVideoLoadFailure missing NO_FILL", load("missing"));
    }

    @Test
    public void b3_videoIsAvailableOnlyForAReadyZone() {
        initialize("app", "zone1", "[\"zone1\", \"zone2\"]");
        assertTrue(event.hasVideoAvailable());
        initialize("app", "missing", null);
        assertFalse(event.hasVideoAvailable());
    }

    @Test
    public void b4_showReportsStartedCompletedAndClosedForAReadyZoneOnly() {
        initialize("app", "zone1", "[\"zone1\", \"zone2\"]");
        event.showVideo();
        assertEquals("onRewardedVideoStarted zone1; onRewardedVideoCompleted zone1 1 Undefined; "
                + "onRewardedVideoClosed zone1", hostLog());
        // The clear keeps the next check from seeing the first show's callbacks.
        ShadowLog.clear();
        initialize("app", "missing", null);
        event.showVideo();
        assertEquals("", hostLog());
    }
}
