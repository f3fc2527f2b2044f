/*
 * Runs a launch screen that initializes the ad SDK, obtains runtime permissions where the platform
 * requires them, then shows a full-screen splash ad before handing off to gameActivity. onCreate
 * chooses between the permission path and a direct ad fetch. The permission callback and every ad
 * outcome (either failure, dismissal, or an exception while building the ad) end in
 * toNextActivity, which starts gameActivity and finishes this activity. onDestroy releases the
 * splash ad.
 */
package com.callatra.caichedazz.nearme.gamecenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity  {

    private static final String TAG = "LandSplashActivity";
    private static final String APP_TITLE = "";
    private static final String APP_DESC = "让天下没有难做的广告";
    private LandSplashAd mLandSplashAd;
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Missing permissions gathered by checkAndRequestPermission; the list is only appended to,
     * never cleared.
     */
    private List<String> lackedPermission = new ArrayList<String>();
    private static final int FETCH_TIME_OUT = 3000;
    /**
     * Starts false. onResume sets it true after its check and onPause clears it again, so a resume
     * that directly follows a pause sees false and does not call next().
     */
    private boolean mCanJump = false;
    public InitParams initParams;

    /**
     * Repeats the debug-mode InitParams build and MobAdManager init that onCreate performs inline,
     * also storing the params in initParams.
     */
    public void initVivoAdManager() {
        initParams = new InitParams.Builder()
                .setDebug(true)
                .build();

        MobAdManager.getInstance().init(this, "", initParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // immersive full screen: hide status and navigation bars
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }

        // The ad manager is initialized before either branch below, so it is ready whether
        // fetchSplashAd runs now or after the permission dialog.
        initParams = new InitParams.Builder()
                .setDebug(true)
                .build();


        MobAdManager.getInstance().init(this, "", initParams);


        // LOLLIPOP_MR1 is API 22, so this branch runs on API 23 (M) and later, where permissions
        // are granted at runtime; older devices fetch the ad immediately.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermission();
        } else {
            fetchSplashAd();
        }



    }

    private void fetchSplashAd() {
        try {

            // No separate load or show call follows. Constructing LandSplashAd with the listener
            // and these params is the only step, and its callbacks decide what happens next.
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .build();

            mLandSplashAd = new LandSplashAd(MainActivity.this, "", new ISplashAdListener() {
                @Override
                public void onAdShow() {
                    Log.d(TAG, "");
                }

                @Override
                public void onAdFailed(String msg) {
                    Log.d(TAG, "onAdFailed errMsg=" + msg);
                    toNextActivity();
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    Log.d(TAG, "onAdFailed errMsg=" + code + "," + msg);
                    toNextActivity();
                }

                @Override
                public void onAdClick() {
                    Log.d(TAG, "");
                }

                @Override
                public void onAdDismissed() {
                    Log.d(TAG, "onAdDismissed");
                    toNextActivity();
                }

                @Override
                public void onAdShow(String info) {
                    Log.d(TAG, "" + info);
                }
            }, splashAdParams);

        } catch (Exception e) {
            Log.w(TAG, "", e);
            toNextActivity();
        }

    }

    private void checkAndRequestPermission() {
        // Each of the four checks records a permission only when it is not PERMISSION_GRANTED. For
        // example, if only storage is missing, the list holds one entry and a single-permission
        // request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // With nothing missing, no dialog appears and the ad is fetched directly; otherwise the
        // fetch waits for onRequestPermissionsResult.
        if (lackedPermission.size() == 0) {
            fetchSplashAd();
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            ActivityCompat.requestPermissions(this, requestPermissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * Checks only phone state and external storage write, not the two location permissions. A user
     * who denies location but grants these two still gets the splash ad.
     */
    private boolean hasAllPermissionsGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored. The decision re-reads the current grants through
        // hasAllPermissionsGranted instead of using grantResults.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if (hasAllPermissionsGranted()) {
                fetchSplashAd();
            } else {
                // After the toast the game still starts, just without the splash ad.
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                toNextActivity();
            }
        }
    }

    /**
     * Starts gameActivity when mCanJump is already set; a call with it false only sets the flag.
     */
    private void next() {
        if (mCanJump) {
            startActivity(new Intent(MainActivity.this, gameActivity.class));
            this.finish();
        } else {
            mCanJump = true;
        }
    }


    private void toNextActivity() {
        startActivity(new Intent(MainActivity.this, gameActivity.class));
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCanJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)) {
            // swallow back and home while the splash is showing
            System.out.println("按下了back键   onKeyDown()");
            // Returning true consumes the event, so super.onKeyDown never sees it.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // mLandSplashAd stays null if fetchSplashAd never ran or its constructor threw, hence the
        // check before destroyAd.
        if (mLandSplashAd != null) {
            mLandSplashAd.destroyAd();
        }
        super.onDestroy();
        System.out.println("执行 onDestroy()");
    }


}
