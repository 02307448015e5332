// Stand-in for part of the MoPub SDK: logs each callback that a custom event sends to the host.
package com.mopub.mobileads;

import android.util.Log;

import com.mopub.common.MoPubReward;

/**
 * Callbacks here only log under TAG; MoPub's manager forwards them to the app's rewarded video
 * listener.
 */
public class MoPubRewardedVideoManager {
    static final String TAG = "MoPubRewardedVideoManager";

    public static void onRewardedVideoLoadSuccess(Class<?> event, String zoneId) {
        Log.i(TAG, "onRewardedVideoLoadSuccess " + zoneId);
    }

    public static void onRewardedVideoLoadFailure(Class<?> event, String zoneId, MoPubErrorCode errorCode) {
        Log.i(TAG, "onRewardedVideoLoadFailure " + zoneId + " " + errorCode);
    }

    public static void onRewardedVideoStarted(Class<?> event, String zoneId) {
        Log.i(TAG, "onRewardedVideoStarted " + zoneId);
    }

    public static void onRewardedVideoCompleted(Class<?> event, String zoneId, MoPubReward reward) {
        Log.i(TAG, "onRewardedVideoCompleted " + zoneId + " " + reward.amount + " " + reward.label);
    }

    public static void onRewardedVideoClosed(Class<?> event, String zoneId) {
        Log.i(TAG, "onRewardedVideoClosed " + zoneId);
    }
}
