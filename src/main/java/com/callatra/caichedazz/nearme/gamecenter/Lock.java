/*
 * Reads the ad-switch level and other settings through Preutils, with the MyApp singleton as the
 * context.
 */
package com.callatra.caichedazz.nearme.gamecenter;

//广告开关：游戏或运营方用 Preutils.putint(context, "lockNumber", n) 设置
public class Lock {
    private static final String LOCK_NUMBER = "lockNumber";

    public static boolean check() {
        // True once lockNumber holds any value other than -1, because a missing key returns the -1
        // default.
        return Preutils.getint(MyApp.getInstance(), LOCK_NUMBER, -1) != -1;
    }

    public static String lookup(String key) {
        return Preutils.getstring(MyApp.getInstance(), key, "");
    }

    public static int lockNumber() {
        return Preutils.getint(MyApp.getInstance(), LOCK_NUMBER, 0);
    }
}
