// Stand-in for part of the MoPub SDK: the reward that a completed rewarded video grants.
package com.mopub.common;

public class MoPubReward {
    public final String label;
    public final int amount;

    private MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(label, amount);
    }
}
