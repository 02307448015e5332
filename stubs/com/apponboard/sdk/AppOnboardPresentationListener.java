// Stand-in for part of the AppOnboard SDK: told when a presentation finishes.
package com.apponboard.sdk;

public interface AppOnboardPresentationListener {
    void onAppOnboardPresentationFinished(AppOnboardPresentationResult result);
}
