/*
 * Stand-in for the HeroSdk channel SDK (sign-in, pay, channel data), which cannot be had here.
 * Each call answers at once through the listener the game registered: the user signs in as the
 * HEROSDK_UID environment variable, pay always answers unpaid, and the channel data comes from
 * HEROSDK_CHANNEL_ID, HEROSDK_CHANNEL_NAME, HEROSDK_PROJECT_ID and HEROSDK_CHANNEL_MSG.
 */
package com.herosdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.herosdk.bean.OrderInfo;
import com.herosdk.bean.RoleInfo;
import com.herosdk.bean.UserInfo;
import com.herosdk.listener.ICommonListener;
import com.herosdk.listener.IExitListener;
import com.herosdk.listener.IInitListener;
import com.herosdk.listener.IKickListener;
import com.herosdk.listener.ILoginListener;
import com.herosdk.listener.ILogoutListener;
import com.herosdk.listener.IPayListener;
import com.herosdk.listener.IProtocolListener;
import com.herosdk.listener.ISwitchAccountListener;

import org.json.JSONObject;

import java.util.Collections;
import java.util.UUID;

public class HeroSdk {

    private static final String TAG = "HeroSdk";
    private static final HeroSdk instance = new HeroSdk();

    private IInitListener initListener;
    private ILoginListener loginListener;
    private ISwitchAccountListener switchAccountListener;
    private ILogoutListener logoutListener;
    private IPayListener payListener;
    private IExitListener exitListener;
    private IKickListener kickListener;
    private IProtocolListener protocolListener;
    private ICommonListener commonListener;

    private boolean agreed;
    private UserInfo userInfo;

    public static HeroSdk getInstance() {
        return instance;
    }

    public HeroSdk setInitListener(IInitListener listener) {
        initListener = listener;
        return this;
    }

    public HeroSdk setLoginListener(ILoginListener listener) {
        loginListener = listener;
        return this;
    }

    public HeroSdk setSwitchAccountListener(ISwitchAccountListener listener) {
        switchAccountListener = listener;
        return this;
    }

    public HeroSdk setLogoutListener(ILogoutListener listener) {
        logoutListener = listener;
        return this;
    }

    public HeroSdk setPayListener(IPayListener listener) {
        payListener = listener;
        return this;
    }

    public HeroSdk setExitListener(IExitListener listener) {
        exitListener = listener;
        return this;
    }

    public HeroSdk setKickListener(IKickListener listener) {
        kickListener = listener;
        return this;
    }

    public HeroSdk setProtocolListener(IProtocolListener listener) {
        protocolListener = listener;
        return this;
    }

    public HeroSdk setCommonListener(ICommonListener listener) {
        commonListener = listener;
        return this;
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void setAgreeProtocol(Activity activity) {
        agreed = true;
        protocolListener.onAgree();
    }

    public JSONObject getProtocolResult(Activity activity) {
        return new JSONObject(Collections.singletonMap("agree", agreed));
    }

    public void init(Activity activity, String productId, String productKey) {
        initListener.onSuccess();
    }

    public void login(Activity activity) {
        String uid = System.getenv("HEROSDK_UID");
        if (uid == null || uid.isEmpty()) {
            loginListener.onFailed("HEROSDK_UID is not set");
            return;
        }
        userInfo = new UserInfo(uid, UUID.randomUUID().toString());
        loginListener.onSuccess(userInfo);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void logout(Activity activity) {
        userInfo = null;
        logoutListener.onSuccess();
    }

    public boolean isChannelHasExitDialog() {
        return false;
    }

    public void exit(Activity activity) {
        exitListener.onSuccess();
    }

    public void pay(Activity activity, OrderInfo orderInfo, RoleInfo roleInfo) {
        Log.i(TAG, "pay " + orderInfo + " " + roleInfo);
        payListener.onFailed(orderInfo.getCpOrderId(), "unpaid");
    }

    public void roleLevelUp(Activity activity, RoleInfo roleInfo) {
        Log.i(TAG, "roleLevelUp " + roleInfo);
    }

    public void createNewRole(Activity activity, RoleInfo roleInfo) {
        Log.i(TAG, "createNewRole " + roleInfo);
    }

    public void enterGame(Activity activity, RoleInfo roleInfo) {
        Log.i(TAG, "enterGame " + roleInfo);
    }

    public void notifyKickResult(String result) {
        Log.i(TAG, "notifyKickResult " + result);
    }

    public void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public boolean callExtendApi(Activity activity, int type) {
        return false;
    }

    public int getChannelId() {
        String channelId = System.getenv("HEROSDK_CHANNEL_ID");
        return channelId == null ? 0 : Integer.parseInt(channelId);
    }

    public String getChannelName() {
        return System.getenv("HEROSDK_CHANNEL_NAME");
    }

    public String getProjectId(Activity activity) {
        return System.getenv("HEROSDK_PROJECT_ID");
    }

    public String getChannelMsg() {
        return System.getenv("HEROSDK_CHANNEL_MSG");
    }
}
