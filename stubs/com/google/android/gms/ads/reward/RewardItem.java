// Stand-in for the Google Mobile Ads SDK's RewardItem: the coins an ad unit grants.
package com.google.android.gms.ads.reward;

public class RewardItem {
    private final int amount;

    RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
