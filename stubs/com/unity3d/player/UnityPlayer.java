/*
 * Stand-in for the Unity engine's UnityPlayer, which cannot be had here: it keeps the current
 * activity and writes each message meant for a game object to the Android log under the tag Unity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unity calls that object's method; this stub calls nothing.
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
