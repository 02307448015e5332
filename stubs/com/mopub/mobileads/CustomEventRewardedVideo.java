// Stand-in for part of the MoPub SDK: the base class of the rewarded video custom events that the host calls.
package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.LifecycleListener;

import java.util.Map;

public abstract class CustomEventRewardedVideo {
    protected abstract boolean hasVideoAvailable();
    protected abstract boolean checkAndInitializeSdk(Activity activity, Map<String, Object> localExtras, Map<String, String> serverExtras);
    protected abstract String getAdNetworkId();
    protected abstract LifecycleListener getLifecycleListener();
    protected abstract void loadWithSdkInitialized(Activity activity, Map<String, Object> localExtras, Map<String, String> serverExtras);
    protected abstract void showVideo();
    protected abstract void onInvalidate();
}
