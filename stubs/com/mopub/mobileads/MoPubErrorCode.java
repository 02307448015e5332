// Stand-in for part of the MoPub SDK: the error codes that a custom event reports.
package com.mopub.mobileads;

/**
 * toString gives the constant name here. MoPub's gives a message.
 */
public enum MoPubErrorCode {
    NO_FILL,
    ADAPTER_CONFIGURATION_ERROR
}
