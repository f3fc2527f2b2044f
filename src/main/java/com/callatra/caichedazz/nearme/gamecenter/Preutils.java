/*
 * Static helpers that read and write single values in the private SharedPreferences file "config",
 * which every method here uses. Writes use commit(), which saves synchronously on the calling
 * thread, and its boolean result is dropped. Getters return defvalue when the key is absent.
 */
package com.callatra.caichedazz.nearme.gamecenter;

import android.content.Context;

//保存用户信息
public class Preutils {
    public static void putboolean(Context ctx, String key, boolean value){
        ctx.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static boolean getboolean(Context ctx, String key, boolean defvalue) {
        // If the key was stored with a different type, the SharedPreferences getter throws
        // ClassCastException instead of returning defvalue.
        return ctx.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(key, defvalue);
    }


    public static void putstring(Context ctx, String key, String value) {
        ctx.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getstring(Context ctx, String key, String defvalue) {
        return ctx.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, defvalue);
    }

    public static void putint(Context ctx, String key, int value) {
        ctx.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static int getint(Context ctx, String key, int defvalue) {
        return ctx.getSharedPreferences("config", Context.MODE_PRIVATE).getInt(key, defvalue);
    }

    public static void remove(Context ctx, String key){
        ctx.getSharedPreferences("config", Context.MODE_PRIVATE).edit().remove(key).commit();
    }
}
