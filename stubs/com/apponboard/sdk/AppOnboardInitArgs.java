// Stand-in for part of the AppOnboard SDK: the args of init, of which it keeps the zone ids.
package com.apponboard.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppOnboardInitArgs {
    final List<String> zoneIds = new ArrayList<>();

    public AppOnboardInitArgs(Activity activity, String appId) {
    }

    public void addZoneId(String zoneId) {
        zoneIds.add(zoneId);
    }
}
