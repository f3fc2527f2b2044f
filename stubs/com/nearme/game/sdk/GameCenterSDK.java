// Stand-in for the store's game-center SDK: there is no store here, so it only logs what would open.
package com.nearme.game.sdk;

import android.content.Context;
import android.util.Log;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    private static GameCenterSDK sInstance;

    public static void init(String appSecret, Context context) {
        sInstance = new GameCenterSDK();
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static GameCenterSDK getInstance() {
        return sInstance;
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject: the store's leisure-games page would open");
    }
}
