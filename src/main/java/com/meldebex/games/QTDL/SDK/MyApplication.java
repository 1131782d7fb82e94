/*
 * Application subclass of HeroSdk's SdkApplication that adds only a check for whether the protocol
 * was agreed to.
 */
package com.meldebex.games.QTDL.SDK;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.herosdk.SdkApplication;

public class MyApplication extends SdkApplication
{

    @Override
    public void onCreate() {
        super.onCreate();
    }

    protected boolean CheckAgreeProtocol() {
        SharedPreferences pref = this.getSharedPreferences("HeroUTkProtocol", Context.MODE_PRIVATE);
        // Reads the flag from the private "HeroUTkProtocol" file; if the flag was never set, it
        // counts as not agreed (false).
        boolean isAgree =  pref.getBoolean("herou_tank_protocol", false);
        Log.i("CheckAgreeProtocol", "" + isAgree);
        return isAgree;
    }
}
