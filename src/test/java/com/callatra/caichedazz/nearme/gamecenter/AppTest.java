/*
 * Robolectric tests for app start-up, the splash screen, the Preutils settings helper and the ad
 * SDK start. The splash helper grants the chosen permissions and then runs MainActivity through
 * create, start and resume, so each test decides which permission checks pass. The main looper is
 * advanced by whole seconds so the splash ad's delayed dismissal can hand over to the game screen.
 * Results are read from Robolectric shadows: started intents, requested permissions, toasts, and
 * the log lines that the ad and game-center classes write.
 */
package com.callatra.caichedazz.nearme.gamecenter;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<MainActivity> splash(String... granted) {
        // Permissions must be granted before setup, because the splash checks them while it is
        // created. With all four granted, no request is made.
        shadowOf(app).grantPermissions(granted);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static void assertOpensGame(MainActivity splash) {
        // getNextStartedActivity removes the intent it returns from the queue, so each start can
        // be checked only once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(gameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appStartKeepsItselfStartsGameCenterAndLogsTheSwitchWhenSet() {
        assertSame(app, MyApp.getInstance());
        assertNotNull(GameCenterSDK.getInstance());
        // The log must be empty before onCreate is run again by hand. That way both entries read
        // below come from this call, in order: first the stored string, then the switch level.
        assertTrue(ShadowLog.getLogsForTag("").isEmpty());
        // Storing level 0 makes the second log line read "0" instead of the unset default.
        Preutils.putint(app, "lockNumber", 0);
        Preutils.putstring(app, "", "v1");
        MyApp.getInstance().onCreate();
        assertEquals("v1", ShadowLog.getLogsForTag("").get(0).msg);
        assertEquals("0", ShadowLog.getLogsForTag("").get(1).msg);
    }

    @Test
    public void splashWithAllPermissionsShowsTheAdThenTheGameScreen() {
        MainActivity splash = splash(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION).get();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // The splash hides the status bar by setting the fullscreen system-UI flag on its decor
        // view.
        assertTrue((splash.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The splash ad dismisses itself three seconds after it shows. That dismissal starts the
        // game screen, so nothing has started before this point.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpensGame(splash);
    }

    @Test
    public void missingPermissionsAreAskedAndTheTwoSdkOnesGrantedShowTheAd() {
        // Only fine location is granted, so the splash asks for the other three permissions.
        MainActivity splash = splash(ACCESS_FINE_LOCATION).get();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Activity.requestPermissions records the request as an activity start. Taking that intent
        // off the queue here leaves the game-screen intent for assertOpensGame.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        // The results grant the first two permissions and deny the third. With phone state and
        // storage granted, no toast appears and the ad path carries on.
        splash.onRequestPermissionsResult(100, request.requestedPermissions, new int[] {0, 0, -1});
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpensGame(splash);
    }

    @Test
    public void deniedPermissionsToastThenOpenTheGameScreen() {
        MainActivity splash = splash().get();
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // Nothing was granted at setup, so all four permissions were requested. Only the first is
        // answered as granted.
        splash.onRequestPermissionsResult(100, shadowOf(splash).getLastRequestedPermission().requestedPermissions, new int[] {0, -1, -1, -1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少SDK运行必须的"));
        // No looper time passes here, so after a denial the game screen opens at once instead of
        // waiting for the ad.
        assertOpensGame(splash);
    }

    @Test
    public void splashSwallowsBackAndHomeOnly() {
        MainActivity splash = splash().get();
        // Back and home are consumed and return true. Any other key is passed on and returns
        // false.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void destroyingTheSplashDestroysItsAd() {
        ActivityController<MainActivity> splash = splash(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // Destroying the splash before three seconds pass must cancel the ad's pending dismissal,
        // so no game screen starts.
        splash.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void settingsPutGetAndRemoveInConfig() {
        Preutils.putboolean(app, "b", true);
        Preutils.putstring(app, "s", "text");
        Preutils.putint(app, "i", 3);
        assertTrue(Preutils.getboolean(app, "b", false));
        assertEquals("text", Preutils.getstring(app, "s", ""));
        assertEquals(3, Preutils.getint(app, "i", 0));
        // Preutils writes to the private preferences file named config, which is read back
        // directly here.
        assertEquals(3, app.getSharedPreferences("config", 0).getInt("i", 0));
        Preutils.remove(app, "i");
        // Getting the default 7 after remove shows that the key was deleted, not reset.
        assertEquals(7, Preutils.getint(app, "i", 7));
    }

    @Test
    public void initVivoAdManagerStartsTheAdSdk() {
        MainActivity splash = splash().get();
        ShadowLog.clear();
        // The application and the splash each build their own InitParams with debug on. Each init
        // call writes one MobAd line, which gives two lines after the clear.
        MyApp.getInstance().initVivoAdManager();
        splash.initVivoAdManager();
        assertTrue(MyApp.getInstance().initParams.debug);
        assertTrue(splash.initParams.debug);
        assertEquals(2, ShadowLog.getLogsForTag("MobAd").size());
    }
}
