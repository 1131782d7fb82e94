/*
 * Splash screen built on the SDK splash activity. An instance that is not the root of its task
 * closes at once. When the splash ends, it opens MainSDKConnector with no transition animation and
 * finishes itself.
 */
package com.meldebex.games.QTDL.SDK;

import android.content.Intent;
import android.os.Bundle;

import com.herosdk.SdkSplashActivity;

public class SplashActivity extends SdkSplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            finish();
            return;
        }
    }

    @Override
    public void onSplashStop() {
        OnStartGame();
    }

    private void InitLeBianSDK()
    {
    }

    private void OnStartGame()
    {
        Intent intent = new Intent(SplashActivity.this, MainSDKConnector.class);
        startActivity(intent);
        overridePendingTransition(0,0);
        finish();
    }

}
