// Stand-in for the Google Mobile Ads SDK's rewarded video ad, with no network and no ad server. A load
// answers later on the main looper with onRewardedVideoAdLoaded. show() of a loaded ad uses it up and
// answers later with opened, started, completed, onRewarded (the ad unit's reward) and closed; show()
// of an ad not loaded does nothing. destroy() drops the listener and the answers not yet given.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    /** Coins that the ad unit grants for one watched video. */
    static final int REWARD_AMOUNT = 50;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * The ad unit and request are ignored and every load succeeds. The SDK may call
     * onRewardedVideoAdFailedToLoad instead.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewardedVideoCompleted();
                listener.onRewarded(new RewardItem(REWARD_AMOUNT));
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    /** Drops the listener and any answer not yet given. */
    public void destroy(Context context) {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
        loaded = false;
    }
}
