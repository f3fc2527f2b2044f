/*
 * Application subclass that stores itself in the static mApp for getInstance and initializes the
 * game center SDK when the process starts. When Lock.check() returns true, it also logs the
 * results of Lock.lookup and Lock.lockNumber.
 */
package com.callatra.caichedazz.nearme.gamecenter;

import android.app.Application;
import android.util.Log;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;

public class MyApp extends Application {
    public InitParams initParams;
    public static MyApp mApp;
    public void onCreate() {
        super.onCreate();
        mApp = this;
        initSDKVivo();

        if (Lock.check()) {
            Log.e("","" + Lock.lookup(""));
            Log.e("","" + Lock.lockNumber());
        }
    }
    public static MyApp getInstance() {
        // Null until onCreate has run.
        return mApp;
    }

    public  void initVivoAdManager() {
        initParams = new InitParams.Builder()
                .setDebug(true)
                .build();


        MobAdManager.getInstance().init(this, "", initParams);
    }
    public  void initSDKVivo() {
        GameCenterSDK.init( "", this);
    }
}
