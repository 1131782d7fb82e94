/*
 * Stand-in for the HeroSdk channel SDK's application class, which cannot be had here: a plain
 * Application.
 */
package com.herosdk;

import android.app.Application;

public class SdkApplication extends Application {
}
