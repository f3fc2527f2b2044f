/*
 * Shows the Unity player as the whole screen and keeps one banner, one native and one reward-video
 * ad at a time in static fields. Static methods drive these ads and act on
 * UnityPlayer.currentActivity. Each ad type needs its init method before its load method, because
 * load reads the field that init sets. Results come back through listeners: a native ad opens a
 * dialog over the game, and a reward video shows itself once loaded and passes the reward to
 * MyUtils.jiangli.
 */
package com.callatra.caichedazz.nearme.gamecenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.unity3d.player.UnityPlayer;

//游戏界面：承载Unity，展示MyUtils要求的广告
public class gameActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    /**
     * These fields are shared by every static entry point, whichever activity is current. Each ad
     * keeps the activity that was current when it was created.
     */
    private static BannerAd mBannerAd;
    private static NativeAd mNativeAd;
    private static RewardVideoAd mRewardVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the player also records this activity as UnityPlayer.currentActivity, which
        // every static ad method uses as its host.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    //横幅：放在屏幕底部，新的替换旧的
    public static void initBanner() {
        // Destroying the old banner cancels its pending load, and detaching its view keeps
        // repeated calls to at most one banner frame in the content view.
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
            View old = mBannerAd.getAdView();
            if (old.getParent() != null) {
                ((ViewGroup) old.getParent()).removeView(old);
            }
        }
        mBannerAd = new BannerAd(UnityPlayer.currentActivity, "");
        // The banner is added next to the player in the content frame, full width and at the
        // bottom. Nothing shows inside it until loadBanner.
        UnityPlayer.currentActivity.addContentView(mBannerAd.getAdView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public static void loadBanner() {
        mBannerAd.loadAd();
    }

    //原生广告：加载后在游戏上方的对话框里展示，玩家关闭
    public static void initNativeAd() {
        // destroyAd removes the old ad's posted callbacks, so its pending onAdReady cannot open a
        // dialog.
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
        mNativeAd = new NativeAd(UnityPlayer.currentActivity, "", new INativeAdListener() {
            @Override
            public void onAdReady(View adView) {
                // Each ready ad opens its own dialog. The close button has no listener, so
                // pressing it only dismisses the dialog.
                new AlertDialog.Builder(UnityPlayer.currentActivity)
                        .setView(adView)
                        .setPositiveButton("关闭", null)
                        .show();
            }
        });
    }

    public static void loadNativeAd() {
        mNativeAd.loadAd();
    }

    //激励视频：加载后播放，看完发放奖励
    public static void destroyVideo() {
        // The null check lets this run before any video exists. Clearing the field means loadVideo
        // needs a new initRewardVideoAd first.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
            mRewardVideoAd = null;
        }
    }

    public static void initRewardVideoAd() {
        mRewardVideoAd = new RewardVideoAd(UnityPlayer.currentActivity, "", new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                // This reads the field when the load completes, so showAd goes to whichever video
                // is current at that moment.
                mRewardVideoAd.showAd();
            }

            @Override
            public void onReward() {
                MyUtils.jiangli();
            }
        });
    }

    public static void loadVideo() {
        mRewardVideoAd.loadAd();
    }

    //退出游戏
    public static void tuichu() {
        // The ad SDK is told to exit before the activity finishes. killProcess then ends the whole
        // process, so no code after it runs.
        MobAdManager.getInstance().exit(UnityPlayer.currentActivity);
        UnityPlayer.currentActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
