/*
 * Bridges a Unity activity to the HeroSdk singleton. The activity forwards each lifecycle callback
 * to HeroSdk, and static methods called from Unity drive initialization, login, role reporting,
 * payment and exit. State is kept in static fields, so every static method works against the most
 * recently created activity and the last login and role data. Start-up runs in order: onCreate
 * registers the listeners, hands the activity to HeroSdk and requests protocol agreement. Once the
 * protocol listener reports agreement, DoInit initializes HeroSdk and the other SDKs. Listener
 * results go back to Unity as "eventType|argument" strings through SendCallbackMessage.
 */
package com.meldebex.games.QTDL.SDK;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.excelliance.lbsdk.LebianSdk;
import com.meldebex.games.QTDL.SDK.BDC.BDCSDKConnector;
import com.google.gson.Gson;
import com.herosdk.HeroSdk;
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
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Objects;

/***
 * 核心类
 */
public class SDKConnectorProxy extends UnityPlayerActivity {

    /**
     * Set only in onCreate and read by the static methods; each new instance overwrites them, so
     * they point at the last created activity.
     */
    private static Application currApplication;
    private static Activity currActivity;
    private static Context currContext;

    private static String TAG = "HeroU_SDKConnector";

    /**
     * Passed to HeroSdk.init in DoInit; productKey is also embedded in every login-success message
     * sent to Unity.
     */
    private static String productId = "YOUR_PRODUCT_ID";
    private static String productKey = "YOUR_PRODUCT_KEY";


    /**
     * Filled by login and account-switch success. If uId is null or empty, GetChannelUserId
     * refills it from HeroSdk.
     */
    private static String uToken;
    private static String uId;

    private static boolean IsSetUserID = false;

    private static boolean IsDebug = false;

    private static int mLastRotation = -1;


    /**
     * Built by SetRoleInfo and reused by role level-up, role creation, enter-game and pay. Those
     * calls need SetRoleInfo to have run first, since the field starts as null.
     */
    private static RoleInfo mRoleInfo;

    private static String payItemId;
    private static int payItemPrice=0;

    /**
     * Login reads these two flags to choose between replaying the cached login, calling HeroSdk
     * login, or starting initialization.
     */
    private static boolean mIsInitSuccess = false;
    private static boolean mIsLoginSuccess = false;

    /**
     * Gson fills push_token by matching the JSON field of the same name in the channel message.
     */
    static class HWToken {
        String push_token;
    }

    /**
     * 初始化回调
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored first, so that DoInit, reached through the protocol listener, already has an
        // activity, context and application to pass on.
        currActivity = this;
        currContext = this;
        currApplication = this.getApplication();

        // Listeners are registered before HeroSdk gets onCreate and the agreement request, so
        // results from those calls reach the handlers below.
        InitListener();
        HeroSdk.getInstance().onCreate(this);

        // Initialization does not start here; it begins in DoInit once onAgree fires, or when
        // Login finds that init has not succeeded.
        HeroSdk.getInstance().setAgreeProtocol(this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        HeroSdk.getInstance().onStart(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        HeroSdk.getInstance().onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        HeroSdk.getInstance().onResume(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HeroSdk.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HeroSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        HeroSdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // SDKInfo.OnDestroy runs after the base teardown and before HeroSdk's onDestroy.
        SDKInfo.OnDestroy();
        HeroSdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        HeroSdk.getInstance().onRestart(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 初始化SDK
     */
    public static void DoInit() {
        LogMsg("开始SDK初始化");

        // DoInit is reachable both from onAgree and from Login, so it can run more than once; each
        // run passes the same activity and product values to each SDK.
        HeroSdk.getInstance().init(currActivity, productId, productKey);
        BDCSDKConnector.Init(currActivity, currContext);
        //调用乐变SDK隐私方法
        LebianSdk.setPrivacyChecked(currApplication);
    }

    /**
     * SDK监听类初始化
     */
    protected void InitListener(){
        // Chains the setters on the HeroSdk singleton. Each listener turns an SDK result into flag
        // updates and a log line. Login, switch, logout, pay and kick events also send a message
        // to Unity.
        HeroSdk.getInstance().setInitListener(new IInitListener() {
            /**
             * 初始化成功回调
             */
            @Override
            public void onSuccess() {
                // Only sets the flag; no login is started here, so Unity must call Login again
                // after init succeeds.
                mIsInitSuccess = true;
                LogMsg("初始化成功");
            }

            /**
             * 初始化失败回调
             *
             * @param s 返回错误信息
             */
            @Override
            public void onFailed(String s) {
                mIsInitSuccess = false;
                LogMsg("初始化失败, " + s);
            }

        }).setLoginListener(new ILoginListener() {
            /**
             * 登录成功回调
             *
             * @param userInfo 包含uid和token
             */
            @Override
            public void onSuccess(UserInfo userInfo) {
                uToken = userInfo.getToken();
                uId = userInfo.getUid();
                // Status 1 means success; with SDKLogin's ordinal 1, Unity receives for example
                // "1|1|<productKey>|<uId>".
                SendCallbackMessage(SDKEventType.SDKLogin.ordinal(), "1|" + productKey + "|" + uId);

                mIsLoginSuccess = true;
                LogMsg("登录成功: uId = " + uId);
            }

            /**
             * 登录失败回调
             *
             * @param s 返回错误信息
             */
            @Override
            public void onFailed(String s) {
                mIsLoginSuccess = false;

                // Status 2 carries the SDK's error text, e.g. "1|2|<message>"; status 3 below
                // marks a cancel.
                SendCallbackMessage(SDKEventType.SDKLogin.ordinal(), "2|" + s);
                LogMsg("登录失败, " + s);
            }

            /**
             * 登录取消回调
             */
            @Override
            public void onCancel() {
                mIsLoginSuccess = false;

                SendCallbackMessage(SDKEventType.SDKLogin.ordinal(), "3|");
                LogMsg("登录取消");
            }
        }).setSwitchAccountListener(new ISwitchAccountListener() {
            // An account switch reuses the login event and its status codes, so Unity handles it
            // like a fresh login. Failure and cancel leave mIsLoginSuccess unchanged.
            @Override
            public void onSuccess(UserInfo userInfo) {
                //切换账号成功，更新token
                uToken = userInfo.getToken();
                uId = userInfo.getUid();

                SendCallbackMessage(SDKEventType.SDKLogin.ordinal(), "1|" + productKey + "|" + uId);
                mIsLoginSuccess = true;
                LogMsg("切换账号成功: uId = " + uId);
            }
            @Override
            public void onFailed(String s) {
                SendCallbackMessage(SDKEventType.SDKLogin.ordinal(), "2|" + s);
                LogMsg("切换账号失败, " + s);
            }
            @Override
            public void onCancel() {
                SendCallbackMessage(SDKEventType.SDKLogin.ordinal(), "3|");
                LogMsg("切换账号取消");
            }
        }).setLogoutListener(new ILogoutListener() {
            /**
             * 注销成功回调
             */
            @Override
            public void onSuccess() {
                // Unity receives "2|" on success and "2|<message>" on failure. Success clears the
                // login flag, so the next Login goes through HeroSdk instead of replaying the
                // cached uId.
                SendCallbackMessage(SDKEventType.SDKLogout.ordinal(), "");
                mIsLoginSuccess = false;
                LogMsg("注销成功");
            }
            /**
             * 注销失败回调
             *
             * @param s 返回错误信息
             */
            @Override
            public void onFailed(String s) {
                SendCallbackMessage(SDKEventType.SDKLogout.ordinal(), s);
                LogMsg("注销失败, " + s);
            }
        }).setPayListener(new IPayListener() {
            /**
             * 支付结果成功回调
             *
             * @param sdkOrderId 返回SDK服务器订单号
             * @param cpOrderId 返回cp服务器传入的订单号
             * @param extra 透传参数
             */
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extra) {
                // Pay results reach Unity as SDKPay (ordinal 4) with a text only; the order ids go
                // to the log and are not sent.
                SendCallbackMessage(SDKEventType.SDKPay.ordinal(), "支付成功");
                LogMsg("支付成功, sdkOrderId = " + sdkOrderId + " cpOrderId = " + cpOrderId );
            }
            /**
             * 支付结果失败回调
             *
             * @param cpOrderId 返回cp服务器传入的订单号
             * @param s 返回错误信息
             */
            @Override
            public void onFailed(String cpOrderId, String s) {
                SendCallbackMessage(SDKEventType.SDKPay.ordinal(), "支付失败," + s);
                LogMsg("支付失败, cpOrderId = " + cpOrderId + " msg = " + s);
            }
            /**
             * 支付取消回调
             *
             * @param cpOrderId 返回cp服务器传入的订单号
             */
            @Override
            public void onCancel(String cpOrderId) {
                SendCallbackMessage(SDKEventType.SDKPay.ordinal(), "支付取消");
                LogMsg("支付取消, cpOrderId = " + cpOrderId);
            }
        }).setExitListener(new IExitListener() {
            /**
             * 退出成功回调
             */
            @Override
            public void onSuccess() {
                // finish() is followed by System.exit(0), which ends the whole process.
                mIsLoginSuccess = false;
                SDKConnectorProxy.this.finish();
                System.exit(0);
                LogMsg("退出成功");
            }
            /**
             * 退出失败回调
             *
             * @param s 返回错误信息
             */
            @Override
            public void onFailed(String s) {
                LogMsg("退出失败");
            }
        }).setKickListener(new IKickListener() {
            /**
             * 防沉迷回调
             *
             * @param code 状态码
             * @param msg 错误消息说明
             */
            @Override
            public void onKick(int code, String msg) {
                // Only code 0 is forwarded to Unity, as Anti_addiction (ordinal 14) with the SDK's
                // message; other codes are only logged.
                if (code == 0) {
                    SendCallbackMessage(SDKEventType.Anti_addiction.ordinal(), msg);
                }
                else {
                    LogMsg("Kick : no, code is " + code);
                }
            }
        }).setProtocolListener(new IProtocolListener() {
            @Override
            public void onAgree()
            {
                LogMsg("SDKCon Agree");
                // Agreement is what starts SDK initialization in the normal start-up path.
                DoInit();
            }
        });

        // 初始化通用监听
        HeroSdk.getInstance().setCommonListener(new ICommonListener() {
            /**
             * 操作成功回调
             * @param method 调用的api接口类型
             * @param msg 消息说明
             */
            @Override
            public void onSuccess(int method, String msg) {
                // Both callbacks only write to the log; the method argument is not inspected.
                LogMsg("实名认证成功" + msg);
            }
            /**
             * 操作失败回调
             * @param method 调用的api接口类型
             * @param msg 错误消息说明
             */
            @Override
            public void onFailed(int method, String msg) {
                LogMsg("实名认证失败" + msg);
            }
        });
    }

    /**
     * 登录
     */
    public static void Login() {
        LogMsg("开始调用登录[1]: IsLoginSuccess = " + mIsLoginSuccess);
        // If a login already succeeded, Unity gets the cached success message again without
        // contacting HeroSdk.
        if (mIsLoginSuccess) {
            SendCallbackMessage(SDKEventType.SDKLogin.ordinal(), "1|" + productKey + "|" + uId);
            return;
        }

        LogMsg("开始调用登录[2]: IsInitSuccess = " + mIsInitSuccess);
        // Without a successful init, this only starts initialization; Unity has to call Login
        // again to start the actual login.
        if (mIsInitSuccess)
            HeroSdk.getInstance().login(currActivity);
        else
            DoInit();
    }

    public static boolean IsChannelHasExitDialog()
    {
        return HeroSdk.getInstance().isChannelHasExitDialog();
    }

    /**
     * 退出
     */
    public static void Quit(boolean paramBoolean) {
        // The outcome arrives through the exit listener, whose success finishes the activity and
        // ends the process.
        HeroSdk.getInstance().exit(currActivity);
        LogMsg("quit");
    }

    /**
     * 注销
     */
    public static void Logout() {
        HeroSdk.getInstance().logout(currActivity);
        LogMsg("Logout");
    }

    /**
     * 通知防沉迷踢出结果
     */
    public static void NotifyKickResult() {
        // Always reports the fixed result "1" to HeroSdk.
        HeroSdk.getInstance().notifyKickResult("1");
    }

    /**
     * 打开链接
     */
    public static void OpenUrl(String url) {HeroSdk.getInstance().openUrl(currActivity, url);}

    /**
     * 等级升级
     *
     * @param level
     */
    public static void SetRoleLevelUp(String level) {
        // Changes the level on the shared RoleInfo, so later enter-game and pay calls also send
        // the new level.
        mRoleInfo.setRoleLevel(level);
        HeroSdk.getInstance().roleLevelUp(currActivity, mRoleInfo);
        LogMsg("SetRoleLevelUp, level = " + level);
    }

    /**
     * 设置角色信息
     *
     * @param roleID          角色ID
     * @param roleName        角色名称
     * @param roleCreateTime  创建角色时间(创建时传)
     * @param roleLevel       角色等级
     * @param vipLevel        Vip等级
     * @param serverID        服务器ID
     * @param serverName      服务器名称
     * @param partyName       公会名称
     * @param roleBalance     余额
     * @param partyId         公会ID
     * @param rolePower       战力
     */
    public static void SetRoleInfo(final String roleID, String roleName, final String roleCreateTime, String roleLevel,
                                   String vipLevel, String serverID, String serverName, String partyName,
                                   String roleBalance, String partyId, String rolePower
    ) {

        if (!IsSetUserID)
        {
            IsSetUserID = true;
        }

        // Each call replaces the RoleInfo as a whole, dropping any values that Pay or
        // SetRoleLevelUp had set on the old one.
        mRoleInfo = new RoleInfo();
        mRoleInfo.setRoleId(roleID);
        mRoleInfo.setRoleName(roleName);
        mRoleInfo.setServerId(serverID);
        mRoleInfo.setServerName(serverName);
        mRoleInfo.setRoleLevel(roleLevel);
        mRoleInfo.setVipLevel(vipLevel);
        mRoleInfo.setRoleBalance(roleBalance);
        mRoleInfo.setPartyName(partyName);
        mRoleInfo.setRoleCreateTime(roleCreateTime);
        mRoleInfo.setPartyId(partyId);
        mRoleInfo.setRolePower(rolePower);

        // Fields the game does not pass get fixed values: "无" for text and "0" for ids.
        mRoleInfo.setRoleGender("无");
        mRoleInfo.setPartyRoleId("0");
        mRoleInfo.setPartyRoleName("无");
        mRoleInfo.setProfessionId("0");
        mRoleInfo.setProfession("无");
        mRoleInfo.setFriendList("无");

        LogMsg("SetRoleInfo, " +
                String.format(" roleID[%s], roleName[%s], roleCreateTime[%s], roleLevel[%s], vipLevel[%s], serverID[%s], serverName[%s], partyName[%s]" +
                                ", diamond[%s], partyId[%s], power[%s]",

                        roleID, roleName, roleCreateTime, roleLevel, vipLevel, serverID, serverName, partyName, roleBalance,
                        partyId, rolePower
                ));

    }

    /**
     * 注册角色信息
     */
    public static void SetRegisterGameInfo() {
        HeroSdk.getInstance().createNewRole(currActivity, mRoleInfo);
        LogMsg("SetRegisterGameInfo");
    }

    /**
     * 登录游戏信息
     */
    public static void SetLoginGameInfo() {
        HeroSdk.getInstance().enterGame(currActivity, mRoleInfo);
        LogMsg("SetLoginGameInfo");
    }

    /**
     * 发起支付
     *
     * @param orderID         订单ID
     * @param itemId         商品ID
     * @param itemName        商品名称
     * @param roleID          角色ID
     * @param price           充值金额
     * @param serverID        服务器ID
     * @param vipLevel        Vip等级
     * @param gameRoleBalance 游戏内货币余额
     * @param payVersion      支付版本
     */
    public static void Pay(final String orderID, final String itemId, String itemName, String roleID,
                           final int price, String serverID, String vipLevel, String gameRoleBalance,
                           String payVersion) {
        payItemId = itemId;
        payItemPrice = price;
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderId(orderID);
        orderInfo.setGoodsId(payItemId);
        // Extra params join five values with commas in a fixed order; payVersion "2", package
        // "a.b", server "s1", role "r9" and item "g60" give "2,a.b,s1,r9,g60".
        orderInfo.setExtraParams(payVersion + "," + GetPackageName() + "," + serverID + "," + roleID + "," + itemId);

        // Writes vipLevel and balance into the shared RoleInfo, where they stay for later role
        // calls; SetRoleInfo must have run before Pay.
        mRoleInfo.setVipLevel(vipLevel);
        mRoleInfo.setRoleBalance(gameRoleBalance);
        HeroSdk.getInstance().pay(currActivity, orderInfo, mRoleInfo);
        LogMsg("Pay, " + String.format("orderId[%s], itemId[%s], roleId[%s], price[%s], serverID[%s], gameRoleBalance[%s], payVersion[%s]"
                , orderID, itemId, roleID, price, serverID, gameRoleBalance, payVersion));
    }

    /**
     * 获取渠道号
     * @return 渠道号
     */
    public static String GetChannelCode(){
        // Falls back to "0" when getChannelId throws.
        String channelCode = "0";
        try {
            channelCode = String.valueOf(HeroSdk.getInstance().getChannelId());
        }catch (Exception e){
            e.printStackTrace();
        }
        return channelCode;
    }

    /**
     * [SDK特殊接口]
     * 获取推送参数
     * @return  推送信息：ANDROID|渠道号
     */
    public static String GetBDC3Param(){
        // With channel id 12 this returns "ANDROID|12"; a failing lookup gives "ANDROID|0".
        return "ANDROID" + "|" + GetChannelCode(); }

    /**
     * [SDK特殊接口]
     * 获取推送标识
     * @return  push_token
     */
    public static String GetHYPushToken(){
        Gson gson = new Gson();
        String json = HeroSdk.getInstance().getChannelMsg();
        try{
            // Parses the channel message JSON and reads push_token; any exception while parsing or
            // reading is logged, and null is returned.
            HWToken hwt = gson.fromJson(json, HWToken.class);
            return hwt.push_token;
        }catch (Exception e){
            String error = Objects.requireNonNull(e.getMessage());
            Log.e("GetHYPushToken", error);
            return null;
        }
    }

    /**
     * 获取ChannelID
     * @return  ChannelID
     */
    public static String GetAppChannelID() {
        // Uses the stored activity, unlike SDKConnector's variant, which takes one as an argument.
        return HeroSdk.getInstance().getProjectId(currActivity);
    }

    /**
     * 获取tokenID
     * @return  tokenID
     */
    public static String GetTokenID() { return uToken; }

    /**
     * 获取渠道UID
     * @return  渠道UID
     */
    public static String GetChannelUserId() {
        // Caches the SDK's uid when login has not supplied one, so later calls return it without
        // asking HeroSdk.
        if (uId == null || uId.equals("")) {
            uId = HeroSdk.getInstance().getUserInfo().getUid();
        }

        return uId;
    }


    public static String GetPackageName(){
        try{
            // Returns the empty string when getPackageName throws, e.g. when no activity has been
            // created yet and currActivity is null.
            return currActivity.getPackageName();
        }
        catch (Exception e){
            return "";
        }
    }

    /**
     * 传递消息给Unity
     * @param eventType 消息类型
     * @param argument  消息信息
     */
    public static void SendCallbackMessage(Integer eventType, String argument) {
        // UnitySendMessage calls SDKCallbackReceiver on the object named "_GameManager_" with one
        // string "eventType|argument". The receiver splits it on "|", and SDKEventType's ordinals
        // supply the numbers.
        UnityPlayer.UnitySendMessage("_GameManager_", "SDKCallbackReceiver", eventType.toString() + "|" + argument);
    }

    /**
     * 日志
     * @param msg 日志信息
     */
    private static void LogMsg(String msg) {
        // IsDebug is never set to true in this class, so as it stands nothing is logged.
        if (IsDebug)
            Log.i(TAG, "LogMsg: " + msg);
    }

    public static String GetAntiAge() {
        return null;
    }


    /**
     * These entry points have empty bodies and do nothing when called.
     */
    public static void Share(String paramString1, String paramString2) {}

    public static void ShowNotice() {}


    public static void UserCenter() {}

    public static void ShowFloatButton() {}

    public static void ResetGame() {}

    public static void ResetGame(Integer size) {}

}
