// Stand-in for the ad SDK's reward video: it loads at once, and showing it counts as watched.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

public class RewardVideoAd extends StandInAd {
    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        post("loaded", listener::onAdSuccess);
    }

    public void showAd() {
        post("watched", listener::onReward);
    }
}
