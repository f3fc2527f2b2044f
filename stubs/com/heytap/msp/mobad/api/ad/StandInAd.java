// Stand-in for what the ad SDK's ads share: with no ad network, each ad is served at once, its
// callbacks posted on the main looper, and an ad's content is a plain solid block.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.MobAdManager;

abstract class StandInAd {
    private final Handler handler = new Handler(Looper.getMainLooper());

    void post(String what, Runnable callback) {
        postDelayed(what, 0, callback);
    }

    void postDelayed(String what, long delayMillis, Runnable callback) {
        handler.postDelayed(() -> {
            Log.i(MobAdManager.TAG, getClass().getSimpleName() + " " + what);
            callback.run();
        }, delayMillis);
    }

    static View block(Context context, int color, int heightDp) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setMinimumHeight((int) (heightDp * context.getResources().getDisplayMetrics().density));
        return view;
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
