// Stand-in for part of the AppOnboard SDK: keeps the zones given at init, fetches nothing, and finishes each presentation at once.
package com.apponboard.sdk;

import java.util.HashSet;
import java.util.Set;

public class AppOnboard {
    private static boolean initialized;
    private static final Set<String> zoneIds = new HashSet<>();

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isZoneReady(String zoneId) {
        return zoneIds.contains(zoneId);
    }

    public static boolean isCaching() {
        return false;
    }

    public static void init(AppOnboardInitArgs args) {
        zoneIds.addAll(args.zoneIds);
        initialized = true;
    }

    public static void showPresentation(String zoneId, AppOnboardPresentationListener listener) {
        listener.onAppOnboardPresentationFinished(new AppOnboardPresentationResult(zoneIds.contains(zoneId)));
    }
}
