// Stand-in for the ad SDK's native ad: loading gives a plain solid block as the ad's view.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.graphics.Color;

import com.heytap.msp.mobad.api.listener.INativeAdListener;

public class NativeAd extends StandInAd {
    private final Context context;
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd() {
        post("loaded", () -> listener.onAdReady(block(context, Color.rgb(76, 175, 80), 200)));
    }
}
