/*
 * Stand-in for the BDC record SDK's channel lookup, which cannot be had here: it answers the
 * HeroSdk stand-in's channel data, null where the HEROSDK_* variable is unset.
 */
package com.yingxiong.until.getreflex;

import android.app.Activity;

import com.herosdk.HeroSdk;

public class BdcsdkReflex {

    private static final BdcsdkReflex instance = new BdcsdkReflex();

    public static BdcsdkReflex getInstance() {
        return instance;
    }

    public String getUsdkChannelId() {
        return System.getenv("HEROSDK_CHANNEL_ID");
    }

    public String getUsdkChannelName() {
        return HeroSdk.getInstance().getChannelName();
    }

    public String getUsdkAppChannelId(Activity activity) {
        return HeroSdk.getInstance().getProjectId(activity);
    }

    public String getUsdkAdsJson() {
        return HeroSdk.getInstance().getChannelMsg();
    }
}
