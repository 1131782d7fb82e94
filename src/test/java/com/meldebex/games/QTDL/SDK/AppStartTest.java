/*
 * Follows app start-up the way the launcher does it. The application class is MyApplication. The
 * launch intent opens SplashActivity, which starts MainSDKConnector and finishes. The game
 * activity registers with UnityPlayer and initialises the SDKs. The other tests cover a splash
 * that is not the task root, a full lifecycle pass with no crash, and that PrivilegeActivity is
 * declared and stays open.
 */
package com.meldebex.games.QTDL.SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meldebex.games.QTDL.SDK.BDC.BDCSDKConnector;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherSplashStartsTheGameAndTheGameStartsTheSdks() {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's application class is the one Robolectric created.
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher entry resolves to the splash screen.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash starts the game during setup and finishes itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainSDKConnector.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainSDKConnector game = Robolectric.buildActivity(MainSDKConnector.class, next).setup().get();
        // The game activity made itself UnityPlayer.currentActivity, the handle used for calls to
        // and from Unity.
        assertSame(game, UnityPlayer.currentActivity);
        // Agreeing ran DoInit: the record SDK got the channel data, "0" for the unset name.
        assertEquals("ServerBean{businessName=0, businessId=12, channelId=7001}", BDCSDKConnector.GetServerBeanValue());
        // Init also pushed the push-token JSON to the record SDK.
        assertTrue(Game.log("RecordSDK").contains("updataAdsJson {\"push_token\":\"push-7\"}"));
        assertEquals(1, Game.log("LebianSdk").size());
    }

    @Test
    public void splashOnTopOfATaskFinishesAndStartsNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        // Set before setup so that onCreate sees a splash opened on top of an existing task.
        shadowOf(controller.get()).setIsTaskRoot(false);
        SplashActivity splash = controller.setup().get();
        assertTrue(splash.isFinishing());
        // In that case the splash leaves without starting the game again.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void gameGoesThroughEveryLifecycleStep() {
        ActivityController<MainSDKConnector> controller = Robolectric.buildActivity(MainSDKConnector.class).setup();
        // A new intent followed by a full pause, stop, restart and resume cycle must run without
        // throwing.
        controller.newIntent(new Intent()).pause().stop().restart().start().resume();
        // Called directly with null data, as happens when a started activity returns nothing.
        controller.get().onActivityResult(1, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void privilegeActivityOpens() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PrivilegeActivity.class);
        // A non-null resolve means the activity is declared in the manifest.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        assertFalse(Robolectric.buildActivity(PrivilegeActivity.class, intent).setup().get().isFinishing());
    }
}
