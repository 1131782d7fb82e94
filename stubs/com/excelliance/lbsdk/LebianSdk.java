/*
 * Stand-in for LebianSdk, which cannot be had here: it only logs that the privacy agreement was
 * checked.
 */
package com.excelliance.lbsdk;

import android.app.Application;
import android.util.Log;

public class LebianSdk {

    public static void setPrivacyChecked(Application application) {
        Log.i("LebianSdk", "setPrivacyChecked " + application.getPackageName());
    }
}
