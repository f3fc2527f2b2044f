// Stand-in for the ad SDK's manager: there is no ad network here, so starting and leaving it are logged.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {
    public static final String TAG = "MobAd";
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params) {
        Log.i(TAG, "init appId=" + appId + " debug=" + params.debug);
    }

    public void exit(Context context) {
        Log.i(TAG, "exit");
    }
}
