// Stand-in for the ad SDK's native-ad callback (the ad service is not here).
package com.heytap.msp.mobad.api.listener;

import android.view.View;

public interface INativeAdListener {
    void onAdReady(View adView);
}
