// Stand-in for part of the MoPub SDK: the listener that a custom event may hand the host for activity events.
package com.mopub.common;

/**
 * Declares no methods, unlike MoPub's, which has activity lifecycle callbacks.
 */
public interface LifecycleListener {
}
