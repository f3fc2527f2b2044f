package com.callatra.caichedazz.nearme.gamecenter;

import android.content.Context;

//保存用户信息
public class Preutils {
    public static void putboolean(Context ctx, String var, boolean falg){
        ctx.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean(var, falg).commit();
    }

    public static boolean getboolean(Context ctx, String var, boolean defvalue) {
        return ctx.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(var, defvalue);
    }


    public static void putstring(Context ctx, String var, String defvalue) {
        ctx.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(var, defvalue).commit();
    }

    public static String getstring(Context ctx, String var, String defvalue) {
        return ctx.getSharedPreferences("config", Context.MODE_PRIVATE).getString(var, defvalue);
    }

    public static void putint(Context ctx, String var, int defvalue) {
        ctx.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt(var, defvalue).commit();
    }

    public static int getint(Context ctx, String var, int defvalue) {
        return ctx.getSharedPreferences("config", Context.MODE_PRIVATE).getInt(var, defvalue);
    }

    public static void remove(Context ctx, String var){
        ctx.getSharedPreferences("config", Context.MODE_PRIVATE).edit().remove(var).commit();
    }
}
