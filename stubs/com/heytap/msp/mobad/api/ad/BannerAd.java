// Stand-in for the ad SDK's banner: loading puts a plain solid strip into its view.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class BannerAd extends StandInAd {
    private final FrameLayout adView;

    public BannerAd(Activity activity, String posId) {
        adView = new FrameLayout(activity);
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        post("loaded", () -> adView.addView(block(adView.getContext(), Color.rgb(255, 152, 0), 50)));
    }
}
