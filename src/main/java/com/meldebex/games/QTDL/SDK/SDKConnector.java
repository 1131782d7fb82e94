/*
 * Static pass-throughs that let callers query the HeroSdk singleton for channel id, channel name,
 * project id, protocol result and channel message, and that forward extended API calls and URLs to
 * it. Methods that take an Activity pass it straight on.
 */
package com.meldebex.games.QTDL.SDK;

import android.app.Activity;

import com.herosdk.HeroSdk;

import org.json.JSONObject;

/**
 * SDK通信接口
 */
public class SDKConnector {

    public static int GetSDKChannelID() {
        return HeroSdk.getInstance().getChannelId();
    }

    public static String GetSDKChannelName() {
        return HeroSdk.getInstance().getChannelName();
    }

    public static String GetAppChannelID(Activity activity)
    {
        return HeroSdk.getInstance().getProjectId(activity);
    }

    public static JSONObject GetProtocolResult(Activity activity)
    {
        return HeroSdk.getInstance().getProtocolResult(activity);
    }

    public static boolean CallExtendApi(Activity activity, int type)
    {
        return HeroSdk.getInstance().callExtendApi(activity,type);
    }

    public static void OpenUrl(Activity activity, String url){
        HeroSdk.getInstance().openUrl(activity, url);
    }

    public static String GetChannelMsg()
    {
        return HeroSdk.getInstance().getChannelMsg();
    }

    /**
     * 获取角色ID
     * @return 角色ID
     */
    public static String GetRoleUid(){
        // Always returns the empty string; no role id is looked up.
        return "";
    }
}
