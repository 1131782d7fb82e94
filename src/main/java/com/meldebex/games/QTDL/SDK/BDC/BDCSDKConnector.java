/*
 * Static bridge between the game and RecordSDK. Init reads business and channel values through
 * BdcsdkReflex, registers the init and server-bean listeners, and only then starts RecordSDK, so
 * both callbacks are in place before it can report. On a successful init, the channel message from
 * SDKConnector is pushed as the ads JSON. Each server-bean change is kept as a string for
 * GetServerBeanValue. The remaining methods forward actions and lifecycle events to RecordSDK, or
 * read the ad JSON and a platform-plus-channel string, turning failures into empty or default
 * values.
 */
package com.meldebex.games.QTDL.SDK.BDC;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.meldebex.games.QTDL.SDK.SDKConnector;
import com.yingxiong.bean.ServerBean;
import com.yingxiong.recordsdk.RecordSDK;
import com.yingxiong.until.getreflex.BdcsdkReflex;

public class BDCSDKConnector
{
    private static String TAG = "BDC_SDKConnector";
    private static boolean IsDebug = true;
    private static Activity mActivity;
    private static Context mContext;
    public static String ServerBeanValue;

    //初始化BDC对接
    public static void Init(Activity _activity, Context _context)
    {
        mActivity = _activity;
        mContext = _context;
        // Each value starts as "0" and is replaced only when BdcsdkReflex returns a non-null,
        // non-empty string.
        String businessId = "0";
        String businessName = "0";
        String channelId = "0";

        String tmpBusinessId = BdcsdkReflex.getInstance().getUsdkChannelId();
        String tmpBusinessName = BdcsdkReflex.getInstance().getUsdkChannelName();
        String tmpChannelId = BdcsdkReflex.getInstance().getUsdkAppChannelId(_activity);
        if(tmpBusinessId != null && !tmpBusinessId.equals(""))
        {
            businessId = tmpBusinessId;
        }
        if(tmpBusinessName != null && !tmpBusinessName.equals(""))
        {
            businessName = tmpBusinessName;
        }
        if(tmpChannelId != null && !tmpChannelId.equals(""))
        {
            channelId = tmpChannelId;
        }

        RecordSDK.getInstance().setOnInitListener(new RecordSDK.OnInitListener() {
            @Override
            public void onSuccess() {
                // If GetChannelMsg throws a NullPointerException, the empty string is still pushed
                // as the ads JSON.
                String sdkChannel = "";
                try {
                    sdkChannel = SDKConnector.GetChannelMsg();
                }catch (NullPointerException e)
                {
                    Log.e("BDC-Init:", e.toString());
                }
                BDCSDKConnector.UpdataAdsJson(sdkChannel);
                LogMsg("bdcsdk初始化成功");
            }
            @Override
            public void onFail(String s) {
                LogMsg("bdcsdk初始化失败, reason: " + s);
            }
        });

        RecordSDK.getInstance().setOnServerBeanListener(new RecordSDK.OnServerBeanListener() {
            @Override
            public void onChange(ServerBean sdkServerBean) {
                // Each change overwrites the previous value, so GetServerBeanValue returns the
                // latest one.
                ServerBeanValue = sdkServerBean.toString();
            }
        });

        RecordSDK.getInstance().init(mActivity, businessName, businessId, channelId);
    }

    public static void RecordAction(String _json)
    {
        RecordSDK.getInstance().toRecordActionByJson(_json);
    }
    public static void onPause()
    {
        RecordSDK.getInstance().onPause();
    }
    public static void onResume()
    {
        RecordSDK.getInstance().onResume();
    }

    public static void UpdataAdsJson(String param)
    {
        RecordSDK.getInstance().updataAdsJson(param);
        LogMsg("TestAds U-AdsJson: " + param);

    }
    //获得ServerBean中值
    public static String GetServerBeanValue()
    {
        // Never returns null: before any server-bean change, the field is set to an empty string
        // and that is returned.
        if(ServerBeanValue == null)
        {
            ServerBeanValue = "";
        }
        return ServerBeanValue;
    }

    //获取AD信息
    public static String GetAdJson()
    {
        String adJson = "";
        try {
            adJson = BdcsdkReflex.getInstance().getUsdkAdsJson();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // A thrown exception and a null result both give "".
        return adJson != null ? adJson : "";
    }
    public static String GetBDC3Param()
    {
        String channelId = "0";
        try {
            channelId = String.valueOf(SDKConnector.GetSDKChannelID());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // Any exception leaves the channel at "0", giving "ANDROID|0"; a channel id of 12 gives
        // "ANDROID|12".
        return "ANDROID|" + channelId;

    }

    /**
     * IsDebug starts true and nothing in this class changes it, so every message is logged at info
     * level.
     */
    private static void LogMsg(String msg)
    {
        if(IsDebug)
        {
            Log.i(TAG,"LogMsg: " + msg);
        }
    }
}
