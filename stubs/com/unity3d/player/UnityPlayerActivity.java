/*
 * Stand-in for the Unity engine's UnityPlayerActivity, which cannot be had here: a plain activity
 * that becomes UnityPlayer.currentActivity when it is created. It renders nothing.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
