// Stand-in for Unity's player: the game engine is not here. It is the plain view that the game
// screen shows, keeps that screen as currentActivity, and logs each message sent to the game.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(Color.DKGRAY);
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("Unity", "UnitySendMessage(" + gameObject + ", " + method + ", " + arg + ")");
    }
}
