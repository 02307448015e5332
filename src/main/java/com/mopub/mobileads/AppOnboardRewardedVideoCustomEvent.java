/*
 * Adapts the AppOnboard SDK to MoPub's rewarded video flow. checkAndInitializeSdk validates the
 * server extras and initializes the SDK only if it is not yet initialized. loadWithSdkInitialized
 * then polls zone readiness once a second on a UI-thread Handler and reports load success or
 * failure. showVideo presents the zone and reports started, completed and closed events, and
 * onInvalidate cancels any pending poll. requestedZoneId is shared state: it is set during check
 * and load and read by every later call.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.apponboard.sdk.AppOnboard;
import com.apponboard.sdk.AppOnboardInitArgs;
import com.apponboard.sdk.AppOnboardPresentationListener;
import com.apponboard.sdk.AppOnboardPresentationResult;
import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;

import java.util.Map;

class AppOnboardRewardedVideoCustomEvent extends CustomEventRewardedVideo {
    String requestedZoneId;
    String ad_unit_id;
    Handler handler;

    /**
     * Logs the message only when the condition fails and returns the condition, so callers can
     * check and bail out in one line.
     */
    boolean ensure(boolean valid, String message)
    {
        if (valid) return true;
        Log.e("AppOnboardRewardedVideo", message);
        return false;
    }
    @Override
    protected boolean hasVideoAvailable()
    {
        // isZoneReady is queried only after the SDK is initialized and a zone has been set.
        if (AppOnboard.isInitialized() && requestedZoneId != null)
            return AppOnboard.isZoneReady(requestedZoneId);
        return false;
    }
    @Override
    protected boolean checkAndInitializeSdk(Activity activity, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        Log.i("AppOnboardRewardedVideo", "checkAndInitializeSdk()");
        // If the local extra is absent, ad_unit_id keeps its earlier value; it is only logged.
        Object ad_unit_id_object = localExtras.get("com_mopub_ad_unit_id");
        if (ad_unit_id_object != null)
            ad_unit_id = ad_unit_id_object.toString();
        Log.i("AppOnboardRewardedVideo", "ad_unit_id:" + ad_unit_id);


        String appId = serverExtras.get("appId");
        String zoneIdsJSON;

        if(!ensure(appId != null && appId.length() > 0, "Invalid AppOnboard App ID"))
            return false;
        requestedZoneId = serverExtras.get("requestedZoneId");

        if(!ensure(requestedZoneId != null && requestedZoneId.length() > 0, "Invalid AppOnboard Zone ID requested"))
            return false;

        if (!AppOnboard.isInitialized()) {
            // The zoneIds list is read only when the SDK is not yet initialized, so later ads that
            // share this process never re-register zones.
            zoneIdsJSON = serverExtras.get("zoneIds");
            // A length of at least two is needed for the bracket-stripping substring below. "[]"
            // passes here, yields an empty entry after split, and is then rejected by the
            // per-entry check.
            if(!ensure(zoneIdsJSON != null && zoneIdsJSON.trim().length() > 1, "Invalid AppOnboard Zone ID list"))
                return false;
            zoneIdsJSON = zoneIdsJSON.trim();

            // zoneIds is a JSON-style array of quoted strings; strip the brackets, then the quotes of each entry
            String[] zoneIds = zoneIdsJSON.substring(1, zoneIdsJSON.length() - 1).split(",");
            AppOnboardInitArgs args = new AppOnboardInitArgs(activity, appId);
            for(int i = 0; i < zoneIds.length; i++) {
                String id = zoneIds[i].trim();
                // Requires two quote characters plus at least one character of zone ID.
                if(!ensure(id != null && id.length() > 2, "Invalid AppOnboard Zone ID included"))
                    return false;

                args.addZoneId(id.substring(1, id.length() - 1));
            }

            AppOnboard.init(args);
        }

        return true;
    }

    @Override
    protected String getAdNetworkId()
    {
        return requestedZoneId;
    }

    @Override
    protected LifecycleListener getLifecycleListener()
    {
        return null;
    }

    @Override
    protected void loadWithSdkInitialized(final Activity activity,
                                          Map<String, Object> localExtras,
                                          final Map<String, String> serverExtras) {
        Log.i("AppOnboardRewardedVideo", "loadWithSdkInitialized()");
        // A zone in the load extras replaces the one stored during the check; otherwise the stored
        // zone is kept.
        String zid = serverExtras.get("requestedZoneId");
        if (zid != null && zid.length() > 0)
            requestedZoneId = zid;
        if(!ensure(requestedZoneId != null && requestedZoneId.length() > 0, "Invalid AppOnboard Zone ID requested"))
        {
            MoPubRewardedVideoManager
                    .onRewardedVideoLoadFailure(
                            AppOnboardRewardedVideoCustomEvent.class, zid, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        activity.runOnUiThread(new Runnable() { public void run()
        {
            // Handler() binds to the looper of the thread that creates it, so creating it inside
            // runOnUiThread ties polling to the main thread.
            if (handler == null) handler = new Handler();
            Runnable runWhenAppOnboardLoads = new Runnable() {
                @Override
                public void run() {
                    if (AppOnboard.isZoneReady(requestedZoneId)) {
                        MoPubRewardedVideoManager
                                .onRewardedVideoLoadSuccess(AppOnboardRewardedVideoCustomEvent.class, requestedZoneId);
                    } else if (AppOnboard.isCaching() || !AppOnboard.isInitialized()) {
                        handler.postDelayed(this, 1000);
                    }
                    else {
                        MoPubRewardedVideoManager
                                .onRewardedVideoLoadFailure(
                                        AppOnboardRewardedVideoCustomEvent.class, requestedZoneId, MoPubErrorCode.NO_FILL);
                    }
                }
            };

            // The first readiness check runs one second after load starts, not immediately.
            handler.postDelayed(runWhenAppOnboardLoads, 1000);
        }});
    }

    @Override
    protected void showVideo() {
        Log.i("AppOnboardRewardedVideo", "showVideo()");

        // If the zone is not ready, no MoPub callback is sent.
        if(AppOnboard.isInitialized() && requestedZoneId != null
                && AppOnboard.isZoneReady(requestedZoneId)) {
            MoPubRewardedVideoManager.onRewardedVideoStarted(AppOnboardRewardedVideoCustomEvent.class, requestedZoneId);
            AppOnboard.showPresentation(requestedZoneId, new AppOnboardPresentationListener() {
                @Override public void onAppOnboardPresentationFinished(AppOnboardPresentationResult result) {
                    // The reward is granted only on a successful presentation, while the close
                    // event is always reported afterwards.
                    if(result.success()) {
                        MoPubRewardedVideoManager.onRewardedVideoCompleted(AppOnboardRewardedVideoCustomEvent.class, requestedZoneId, MoPubReward.success("Undefined", 1));
                    }
                    MoPubRewardedVideoManager.onRewardedVideoClosed(AppOnboardRewardedVideoCustomEvent.class, requestedZoneId);
                }
            });
        }
    }

    @Override
    protected void onInvalidate() {
        Log.i("AppOnboardRewardedVideo", "onInvalidate()");
        // A null token removes every pending callback on this handler, which ends the polling
        // loop.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }
}
