package com.meldebex.games.QTDL.SDK;

import static org.junit.Assert.assertEquals;

import com.meldebex.games.QTDL.SDK.BDC.BDCSDKConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BDCSDKConnectorTest {

    @Test
    public void initTakesTheChannelDataAndRecordsReachTheRecordSdk() {
        MainSDKConnector game = Game.start();
        // ServerBeanValue is static and was already filled by the init during Game.start, so it is
        // cleared here to see the empty answer for null.
        BDCSDKConnector.ServerBeanValue = null;
        assertEquals("", BDCSDKConnector.GetServerBeanValue());

        // The game activity is passed as both arguments.
        BDCSDKConnector.Init(game, game);
        // HEROSDK_CHANNEL_NAME is unset in the tests, so the business name is "0".
        assertEquals("ServerBean{businessName=0, businessId=12, channelId=7001}", BDCSDKConnector.GetServerBeanValue());

        BDCSDKConnector.RecordAction("{\"event\":\"start\"}");
        BDCSDKConnector.onPause();
        BDCSDKConnector.onResume();
        // updataAdsJson appears twice, once from the init during Game.start and once from the Init
        // above, before the record, pause and resume entries.
        assertEquals(Arrays.asList("updataAdsJson {\"push_token\":\"push-7\"}", "updataAdsJson {\"push_token\":\"push-7\"}",
                "toRecordActionByJson {\"event\":\"start\"}", "onPause", "onResume"), Game.log("RecordSDK"));

        assertEquals("{\"push_token\":\"push-7\"}", BDCSDKConnector.GetAdJson());
        // "ANDROID" joined by "|" to the businessId, 12, seen in the server bean.
        assertEquals("ANDROID|12", BDCSDKConnector.GetBDC3Param());
    }
}
