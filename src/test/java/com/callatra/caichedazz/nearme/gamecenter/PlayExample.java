/*
 * Drives the app from start to finish in one Robolectric test and prints a trace instead of
 * asserting. It answers the splash screen's permission request, builds the game screen from the
 * intent the splash started, and then calls MyUtils methods by reflection one at a time. After
 * each step the main looper advances five seconds so posted ad callbacks run. report then prints
 * the front activity and the text of the last dialog still showing. The loop stops early once the
 * process is recorded as killed.
 */
package com.callatra.caichedazz.nearme.gamecenter;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

/**
 * The start (see README): launches the app from its manifest, answers the permission request with
 * -Dpermissions=grant|deny, follows it to the game screen, sets -Dlock=N as the game would, then plays
 * Unity's part: calls each MyUtils method of -Dcalls="name name:arg ..." by name, as Unity's scripts do.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayExample {

    @Test
    public void play() throws Exception {
        // Log lines go to standard output so they interleave with the printed trace.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        if (System.getProperty("lock") != null) {
            // The level is stored before any screen is built, so every ad decision in the run sees
            // it.
            Preutils.putint(app, "lockNumber", Integer.parseInt(System.getProperty("lock")));
        }
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
        report("splash", splash.get());
        PermissionsRequest request = shadowOf(splash.get()).getLastRequestedPermission();
        // The request is null when all permissions were already granted, and then there is nothing
        // to answer.
        if (request != null) {
            // Any value other than "deny", including none at all, grants the permissions.
            boolean grant = !"deny".equals(System.getProperty("permissions"));
            int[] results = new int[request.requestedPermissions.length];
            if (grant) {
                // Granting leaves results at the array's default of 0, which equals
                // PERMISSION_GRANTED.
                shadowOf(app).grantPermissions(request.requestedPermissions);
            } else {
                Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            }
            System.out.println("permissions " + (grant ? "granted" : "denied") + ": " + Arrays.toString(request.requestedPermissions));
            splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        // Five seconds covers the splash ad's three-second dismissal, which starts the game
        // screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        ActivityController<gameActivity> game =
                Robolectric.buildActivity(gameActivity.class, shadowOf(splash.get()).getNextStartedActivity());
        // The splash pauses before the game is set up and stops after it, the order Android uses
        // when one activity replaces another.
        splash.pause();
        game.setup();
        splash.stop().destroy();
        report("start", game.get());

        // Calls are split on runs of whitespace. An empty property becomes a single empty token,
        // which the check below skips.
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            if (call.isEmpty()) {
                continue;
            }
            // A limit of 2 keeps any later colons in the argument. For example, "gps:a:b" gives
            // the name gps and the argument "a:b".
            String[] nameAndArg = call.split(":", 2);
            // The first public method with a matching name is used, so for overloaded names only
            // that one can be reached.
            Method method = Arrays.stream(MyUtils.class.getMethods())
                    .filter(m -> m.getName().equals(nameAndArg[0]))
                    .findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("MyUtils has no method " + nameAndArg[0]));
            Object[] args = {};
            if (method.getParameterCount() == 1) {
                String arg = nameAndArg.length > 1 ? nameAndArg[1] : "";
                // An int parameter gets the argument parsed as a number, and any other type gets
                // the string. For example, "adkaiguankongzhi:5" passes 5.
                args = new Object[] {method.getParameterTypes()[0] == int.class ? Integer.parseInt(arg) : arg};
            }
            // The receiver is null because the called MyUtils methods are static.
            Object result = method.invoke(null, args);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            if (result != null) {
                System.out.println(call + " returned " + result);
            }
            // currentActivity is the game screen, set when its UnityPlayer was created.
            report(call, UnityPlayer.currentActivity);
            if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
                System.out.println("the app's process ended");
                return;
            }
        }
    }

    private static void report(String after, Activity front) {
        Dialog showing = null;
        // Shown dialogs are kept in the order they opened, so the last one still showing wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                showing = dialog;
            }
        }
        String dialog = showing == null ? "none" : showing.getClass().getSimpleName() + " [" + texts(showing.getWindow().getDecorView()) + "]";
        System.out.println(">> after " + after + ": front " + front.getClass().getSimpleName()
                + (front.isFinishing() ? " (finishing)" : "") + ", dialog " + dialog);
    }

    private static String texts(View view) {
        // A visible TextView with text, buttons included, adds its text and a space. Groups are
        // walked depth-first in child order, so labels appear in layout order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
