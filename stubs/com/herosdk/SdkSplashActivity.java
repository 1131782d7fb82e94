/*
 * Stand-in for the HeroSdk channel SDK's splash screen, which cannot be had here: it shows nothing
 * and ends the splash as soon as the activity's onCreate is done, unless it is already finishing.
 */
package com.herosdk;

import android.app.Activity;
import android.os.Bundle;

public abstract class SdkSplashActivity extends Activity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!isFinishing()) {
            onSplashStop();
        }
    }

    public abstract void onSplashStop();
}
