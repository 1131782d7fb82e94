package com.meldebex.games.QTDL.SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.herosdk.HeroSdk;
import com.herosdk.bean.UserInfo;
import com.herosdk.listener.IInitListener;
import com.herosdk.listener.IKickListener;
import com.herosdk.listener.ILoginListener;
import com.herosdk.listener.ILogoutListener;
import com.herosdk.listener.IPayListener;
import com.herosdk.listener.ISwitchAccountListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.Arrays;

/**
 * The game's static calls, as Unity makes them once the game activity runs.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    /**
     * Starts every message sent to the game; the payload follows the colon and space.
     */
    private static final String TO_GAME = "_GameManager_.SDKCallbackReceiver: ";
    /**
     * Start of a successful login report; the channel user id follows.
     */
    private static final String LOGGED_IN = TO_GAME + "1|1|YOUR_PRODUCT_KEY|";

    @Test
    public void loginIsCachedUntilLogout() throws Exception {
        Game.start();
        // Logs out first to clear any login made during start-up; the reason after "2|" is empty.
        SDKConnectorProxy.Logout();
        assertEquals(TO_GAME + "2|", Game.lastUnityMessage());

        SDKConnectorProxy.Login();
        assertEquals(LOGGED_IN + "10001", Game.lastUnityMessage());
        assertEquals("10001", SDKConnectorProxy.GetChannelUserId());
        String token = SDKConnectorProxy.GetTokenID();
        assertEquals(HeroSdk.getInstance().getUserInfo().getToken(), token);

        SDKConnectorProxy.Login();
        // A second Login without a logout replays the cached user, and the token below stays the
        // same.
        assertEquals(LOGGED_IN + "10001", Game.lastUnityMessage());
        assertEquals(token, SDKConnectorProxy.GetTokenID());

        SDKConnectorProxy.Logout();
        SDKConnectorProxy.Login();
        // After a logout, Login reaches the SDK again and gets a new token.
        assertNotEquals(token, SDKConnectorProxy.GetTokenID());

        Game.<ILogoutListener>listener("logoutListener").onFailed("offline");
        // A failed logout is still reported with "2|", this time followed by the failure reason.
        assertEquals(TO_GAME + "2|offline", Game.lastUnityMessage());
    }

    @Test
    public void loginBeforeInitStartsInitInstead() throws Exception {
        Game.start();
        SDKConnectorProxy.Logout();
        // A failed init leaves the SDK uninitialised.
        Game.<IInitListener>listener("initListener").onFailed("offline");
        int messages = Game.log("Unity").size();

        SDKConnectorProxy.Login();
        // So the first Login sends nothing to the game and starts init instead.
        assertEquals(messages, Game.log("Unity").size());
        SDKConnectorProxy.Login();
        // That init succeeded, so the next Login logs in normally.
        assertEquals(LOGGED_IN + "10001", Game.lastUnityMessage());
    }

    @Test
    public void failedAndCancelledLoginsAreReportedAndNotKept() throws Exception {
        Game.start();
        SDKConnectorProxy.Login();
        String token = SDKConnectorProxy.GetTokenID();
        ILoginListener login = Game.listener("loginListener");

        login.onFailed("denied");
        // A failure is sent as "1|2|" plus the reason; a cancel below is "1|3|" with nothing after
        // it.
        assertEquals(TO_GAME + "1|2|denied", Game.lastUnityMessage());
        login.onCancel();
        assertEquals(TO_GAME + "1|3|", Game.lastUnityMessage());

        SDKConnectorProxy.Login();
        // Neither outcome kept the earlier login, so Login reaches the SDK and gets a new token.
        assertNotEquals(token, SDKConnectorProxy.GetTokenID());
    }

    @Test
    public void accountSwitchReplacesTheUserAndAFailedOneKeepsTheLogin() throws Exception {
        Game.start();
        SDKConnectorProxy.Login();
        ISwitchAccountListener switchAccount = Game.listener("switchAccountListener");

        switchAccount.onSuccess(new UserInfo("20002", "token-2"));
        // A successful switch is reported like a login and replaces the cached user id and token.
        assertEquals(LOGGED_IN + "20002", Game.lastUnityMessage());
        assertEquals("token-2", SDKConnectorProxy.GetTokenID());
        assertEquals("20002", SDKConnectorProxy.GetChannelUserId());

        switchAccount.onFailed("busy");
        // Failed and cancelled switches use the same codes as a failed or cancelled login.
        assertEquals(TO_GAME + "1|2|busy", Game.lastUnityMessage());
        switchAccount.onCancel();
        assertEquals(TO_GAME + "1|3|", Game.lastUnityMessage());

        SDKConnectorProxy.Login();
        // The failed switch left the switched login cached, so Login replays user 20002.
        assertEquals(LOGGED_IN + "20002", Game.lastUnityMessage());
    }

    @Test
    public void quitFinishesTheGameAndEndsTheProcessWithZero() {
        MainSDKConnector game = Game.start();
        // The channel has no exit dialog, so Quit goes straight to ending the process.
        assertFalse(SDKConnectorProxy.IsChannelHasExitDialog());

        // A one-element array lets the anonymous class below record the status.
        int[] exitCode = {-1};
        SecurityManager securityManager = System.getSecurityManager();
        // This manager allows every permission, including putting the old manager back, and turns
        // System.exit into a recorded status plus an exception, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitCode[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        // Quit must not return normally; the expected SecurityException from checkExit is
        // swallowed.
        try {
            SDKConnectorProxy.Quit(true);
            fail("the process did not end");
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally, so later tests can exit normally again.
            System.setSecurityManager(securityManager);
        }
        assertEquals(0, exitCode[0]);
        // The game activity was finished before the exit call.
        assertTrue(game.isFinishing());
    }

    @Test
    public void onlyKickCodeZeroReachesTheGame() throws Exception {
        Game.start();
        IKickListener kick = Game.listener("kickListener");
        // Kick code 0 is passed on as "14|" followed by the message.
        kick.onKick(0, "play time is over");
        assertEquals(TO_GAME + "14|play time is over", Game.lastUnityMessage());

        int messages = Game.log("Unity").size();
        kick.onKick(2, "other");
        // Code 2 produces no message to the game.
        assertEquals(messages, Game.log("Unity").size());

        SDKConnectorProxy.NotifyKickResult();
        // This is the only HeroSdk entry in this test, so the kick listener calls logged nothing
        // under that tag.
        assertEquals(Arrays.asList("notifyKickResult 1"), Game.log("HeroSdk"));
    }

    private static void setRole() {
        // Arguments in order, as the report below shows: roleId, roleName, roleCreateTime,
        // roleLevel, vipLevel, serverId, serverName, partyName, roleBalance, partyId and
        // rolePower.
        SDKConnectorProxy.SetRoleInfo("r9", "Hero", "1700000000", "10", "2", "s1", "Server One", "Guild", "500", "g1", "12345");
    }

    @Test
    public void roleIsReportedWithTheFixedFields() {
        Game.start();
        setRole();
        SDKConnectorProxy.SetRoleLevelUp("11");
        SDKConnectorProxy.SetRegisterGameInfo();
        SDKConnectorProxy.SetLoginGameInfo();

        // roleLevel is 11 in every entry, including the ones logged after SetRoleLevelUp, so the
        // level-up updates the stored role. The fields that SetRoleInfo does not take are always
        // filled with the fixed strings and zeros shown.
        String role = "RoleInfo{roleId=r9, roleName=Hero, serverId=s1, serverName=Server One, roleLevel=11, vipLevel=2, "
                + "roleBalance=500, partyName=Guild, roleCreateTime=1700000000, partyId=g1, rolePower=12345, roleGender=无, "
                + "partyRoleId=0, partyRoleName=无, professionId=0, profession=无, friendList=无}";
        // The log order follows the call order: level-up, register, then login.
        assertEquals(Arrays.asList("roleLevelUp " + role, "createNewRole " + role, "enterGame " + role), Game.log("HeroSdk"));
    }

    @Test
    public void payOrdersTheItemAndReportsEachResult() throws Exception {
        Game.start();
        setRole();
        // The last argument, "2", opens extraParams, followed by the package name, serverId,
        // roleId and goodsId. "3" and "480" replace setRole's vipLevel 2 and balance 500.
        SDKConnectorProxy.Pay("order-1", "gem60", "60 Gems", "r9", 6, "s1", "3", "480", "2");

        String pay = Game.log("HeroSdk").get(0);
        assertTrue(pay, pay.startsWith("pay OrderInfo{cpOrderId=order-1, goodsId=gem60, "
                + "extraParams=2,com.meldebex.games.QTDL.Android,s1,r9,gem60} RoleInfo{"));
        assertTrue(pay, pay.contains("vipLevel=3, roleBalance=480"));
        assertEquals(TO_GAME + "4|支付失败,unpaid", Game.lastUnityMessage());

        IPayListener payListener = Game.listener("payListener");
        // Success and cancel, fired later, each send their own fixed text after "4|".
        payListener.onSuccess("sdk-1", "order-1", "");
        assertEquals(TO_GAME + "4|支付成功", Game.lastUnityMessage());
        payListener.onCancel("order-1");
        assertEquals(TO_GAME + "4|支付取消", Game.lastUnityMessage());
    }

    @Test
    public void openUrlStartsAViewIntent() {
        MainSDKConnector game = Game.start();
        SDKConnectorProxy.OpenUrl("https://example.com/notice");
        Intent view = shadowOf(game).getNextStartedActivity();
        // The URL goes out as the data of an ACTION_VIEW intent started from the game activity.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/notice", view.getDataString());

        // The static SDKConnector form takes the activity explicitly and behaves the same.
        SDKConnector.OpenUrl(game, "https://example.com/help");
        assertEquals("https://example.com/help", shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void channelAndUserQueriesAnswerTheSdksValues() throws Exception {
        MainSDKConnector game = Game.start();
        assertEquals("12", SDKConnectorProxy.GetChannelCode());
        assertEquals("ANDROID|12", SDKConnectorProxy.GetBDC3Param());
        assertEquals("push-7", SDKConnectorProxy.GetHYPushToken());
        assertEquals("7001", SDKConnectorProxy.GetAppChannelID());
        assertEquals("com.meldebex.games.QTDL.Android", SDKConnectorProxy.GetPackageName());
        // The event's ordinal becomes the number after the prefix, so SDKShare gives "3|shared".
        SDKConnectorProxy.SendCallbackMessage(SDKEventType.SDKShare.ordinal(), "shared");
        assertEquals(TO_GAME + "3|shared", Game.lastUnityMessage());

        assertEquals(12, SDKConnector.GetSDKChannelID());
        assertNull(SDKConnector.GetSDKChannelName());
        assertEquals("7001", SDKConnector.GetAppChannelID(game));
        // The protocol result reports agreement, the same agreement that let start-up run the SDK
        // init.
        assertTrue(SDKConnector.GetProtocolResult(game).getBoolean("agree"));
        // Extended API 1 is not supported in this setup.
        assertFalse(SDKConnector.CallExtendApi(game, 1));
        assertEquals("{\"push_token\":\"push-7\"}", SDKConnector.GetChannelMsg());
    }
}
