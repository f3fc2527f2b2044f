// Stand-in for the ad SDK's splash ad: it is shown at once, then dismissed after SHOW_MILLIS.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class LandSplashAd extends StandInAd {
    private static final long SHOW_MILLIS = 3000;

    public LandSplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        post("shown", listener::onAdShow);
        postDelayed("dismissed", SHOW_MILLIS, listener::onAdDismissed);
    }
}
