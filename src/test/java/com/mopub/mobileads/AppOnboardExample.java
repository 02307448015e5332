/*
 * Runs the custom event the way a MoPub host would under Robolectric, with the server extras it
 * reads. It initializes, loads, lets one second of main-looper time pass so that work posted by
 * the load can run, and shows the video only if one is then available.
 */
package com.mopub.mobileads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Plays the MoPub host: initializes the event, loads a rewarded video and shows it. */
@RunWith(RobolectricTestRunner.class)
public class AppOnboardExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("com_mopub_ad_unit_id", "example-ad-unit");
        Map<String, String> serverExtras = new HashMap<>();
        serverExtras.put("appId", "example-app");
        serverExtras.put("requestedZoneId", "zone1");
        serverExtras.put("zoneIds", "[\"zone1\", \"zone2\"]");

        AppOnboardRewardedVideoCustomEvent event = new AppOnboardRewardedVideoCustomEvent();
        // False when appId, requestedZoneId or a zoneIds entry is missing or empty, as the test
        // cases check; then nothing is loaded or shown.
        if (event.checkAndInitializeSdk(activity, localExtras, serverExtras)) {
            event.loadWithSdkInitialized(activity, localExtras, serverExtras);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (event.hasVideoAvailable())
                event.showVideo();
        }
    }
}
