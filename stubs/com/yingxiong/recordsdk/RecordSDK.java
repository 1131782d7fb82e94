/*
 * Stand-in for the BDC record SDK, which cannot be had here: init answers success and then the
 * server data it was started with; the records it is handed are only logged.
 */
package com.yingxiong.recordsdk;

import android.app.Activity;
import android.util.Log;

import com.yingxiong.bean.ServerBean;

public class RecordSDK {

    private static final String TAG = "RecordSDK";
    private static final RecordSDK instance = new RecordSDK();

    private OnInitListener onInitListener;
    private OnServerBeanListener onServerBeanListener;

    public interface OnInitListener {
        void onSuccess();

        void onFail(String reason);
    }

    public interface OnServerBeanListener {
        void onChange(ServerBean serverBean);
    }

    public static RecordSDK getInstance() {
        return instance;
    }

    public void setOnInitListener(OnInitListener listener) {
        onInitListener = listener;
    }

    public void setOnServerBeanListener(OnServerBeanListener listener) {
        onServerBeanListener = listener;
    }

    public void init(Activity activity, String businessName, String businessId, String channelId) {
        onInitListener.onSuccess();
        onServerBeanListener.onChange(new ServerBean(businessName, businessId, channelId));
    }

    public void toRecordActionByJson(String json) {
        Log.i(TAG, "toRecordActionByJson " + json);
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void updataAdsJson(String json) {
        Log.i(TAG, "updataAdsJson " + json);
    }
}
