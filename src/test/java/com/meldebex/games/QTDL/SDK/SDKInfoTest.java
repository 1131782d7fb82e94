/*
 * Robolectric checks of SDKInfo's static calls: the rotation report sent toward Unity, the device
 * queries and LogMsg. Expected messages take the "object.method: message" form that the
 * UnityPlayer stub logs under the tag Unity, and the tests read them back through Game.log and
 * Game.lastUnityMessage. Cutouts are switched through FtFeature, HwNotchSizeUtil and a
 * package-manager system feature.
 */
package com.meldebex.games.QTDL.SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Surface;

import com.huawei.android.util.HwNotchSizeUtil;
import com.util.FtFeature;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SDKInfoTest {

    private static final String ROTATE = "_GameManager_.OnChangeRotate: ";

    /**
     * The cutout switches are static, so without this reset one test's cutout would still be set
     * in the next test.
     */
    @After
    public void noCutout() {
        FtFeature.cutout = false;
        HwNotchSizeUtil.notchSize = null;
    }

    @Test
    public void cutoutIsSentWithTheRotationsApplyTypeAndAgainOnEachOrientationChange() {
        MainSDKConnector game = Game.start();
        ShadowSensorManager sensors = shadowOf(game.getSystemService(SensorManager.class));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added before OnCreate so that a listener SDKInfo registers on it receives
        // the event sent further down.
        sensors.addSensor(accelerometer);
        SDKInfo.OnCreate(game);
        assertEquals(Collections.emptyList(), Game.log("Unity"));

        // With this system feature set and the display at 90 degrees, a second OnCreate on the
        // same game reports 1|0.
        shadowOf(game.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        SDKInfo.OnCreate(game);
        assertEquals(ROTATE + "1|0", Game.lastUnityMessage());

        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_180);
        // After the display turns to 180 degrees, an accelerometer event brings a fresh report
        // whose second field becomes 1.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, -9.8f, 0}).build());
        assertEquals(ROTATE + "1|1", Game.lastUnityMessage());
    }

    @Test
    public void vivoAndHuaweiCutoutsAreFound() {
        MainSDKConnector game = Game.start();
        FtFeature.cutout = true;
        // FtFeature.cutout alone gives first field 2.
        SDKInfo.OnCreate(game);
        assertEquals(ROTATE + "2|0", Game.lastUnityMessage());

        FtFeature.cutout = false;
        // For notch size {1080, 80} the first field is 80, the array's second element.
        HwNotchSizeUtil.notchSize = new int[] {1080, 80};
        SDKInfo.OnCreate(game);
        assertEquals(ROTATE + "80|0", Game.lastUnityMessage());
    }

    @Test
    public void deviceQueriesAnswerThisDevice() {
        MainSDKConnector game = Game.start();
        assertEquals("com.meldebex.games.QTDL.Android", SDKInfo.GetPackageName());
        assertFalse(SDKInfo.GetDeviceInfo().isEmpty());
        // Repeated calls must return the same text.
        assertEquals(SDKInfo.GetDeviceInfo(), SDKInfo.GetDeviceInfo());
        assertEquals(Build.MODEL, SDKInfo.GetDeviceModel());
        assertEquals(Build.VERSION.RELEASE, SDKInfo.GetDeviceRelease());

        ConnectivityManager connectivity = game.getSystemService(ConnectivityManager.class);
        // Wi-Fi reports 1, mobile reports its network subtype (LTE here), and no active network
        // reports -1.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, SDKInfo.GetDeviceNetType());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals(TelephonyManager.NETWORK_TYPE_LTE, SDKInfo.GetDeviceNetType());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(-1, SDKInfo.GetDeviceNetType());

        // This machine has no /system/bin/cat to read /proc/cpuinfo with.
        assertEquals("", SDKInfo.GetDevicePerformanceInfo());
        // Only Build.TAGS changes between the two checks: release-keys expects not rooted,
        // test-keys expects rooted.
        ShadowBuild.setTags("release-keys");
        assertFalse(SDKInfo.isDeviceRooted());
        ShadowBuild.setTags("test-keys");
        assertTrue(SDKInfo.isDeviceRooted());
    }

    @Test
    public void logMsgSendsItsParamsToTheGameAndWithoutParamsOnlyLogsAnError() {
        // The cast makes the whole params array null. LogMsg then only logs an error under the
        // caller's tag and sends nothing toward Unity.
        SDKInfo.LogMsg("Pay", "failed", (Object[]) null);
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Pay").get(0).type);
        assertEquals(Collections.emptyList(), Game.log("Unity"));

        // Each param follows ">>>", so "order-1" and 6 become ">>>order-1>>>6" after "Pay -->
        // failed -> ". A warning is also logged under SDKLog.
        SDKInfo.LogMsg("Pay", "failed", new Object[] {"order-1", 6});
        assertEquals(Arrays.asList("GameObjectName.CallBackActivate: Pay --> failed -> >>>order-1>>>6"), Game.log("Unity"));
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("SDKLog").get(0).type);
    }
}
