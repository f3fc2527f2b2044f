// Stand-in for the ad SDK's reward-video callbacks (the ad service is not here).
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onReward();
}
