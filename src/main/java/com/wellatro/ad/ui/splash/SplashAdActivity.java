package com.wellatro.ad.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.SplashController;

/**
 * Shows the splash ad of a start on its own screen, with the same intent extras as
 * SplashActivity ("session_type", "is_push_splash"), and closes when the controller reports the
 * ad is over (SplashAdFinishListener) or a scheduled SplashAdFinishTask runs.
 */
public class SplashAdActivity extends Activity {
    SplashController splashController;
    private boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        splashController = new SplashController(this);
        if (intent != null) {
            splashController.setSessionType(intent.getIntExtra("session_type", 1));
            splashController.setPushSplash(intent.getBooleanExtra("is_push_splash", false));
        }
        splashController.setOnFinishListener(new SplashAdFinishListener(this));
        splashController.start();
    }

    /**
     * The reader comes back after leaving the splash ad (for instance to the ad's page): the ad
     * is over, so the screen closes once it is shown again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getWindow().getDecorView().post(new SplashAdFinishTask(this));
    }

    /** Closes the screen once, without a transition. */
    void finishSplashAd() {
        if (finished) {
            return;
        }
        finished = true;
        finish();
        overridePendingTransition(0, 0);
    }
}
