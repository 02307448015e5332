// Stand-in for part of the AppOnboard SDK: how a presentation finished.
package com.apponboard.sdk;

public class AppOnboardPresentationResult {
    private final boolean success;

    AppOnboardPresentationResult(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
