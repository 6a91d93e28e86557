/*
 * Reads launch options from the activity's intent, then builds and configures a SplashController
 * stored on the activity and starts it. The controller receives the session type, the push flag
 * and a finish listener before start(). That listener forwards the finish event to the activity's
 * onSplashFinished.
 */
package com.wellatro.ad.ui.splash;

import android.content.Intent;

import unnamed.Logger2;
import unnamed.SplashController;
import unnamed.SplashEventListener;

class SplashStartTask implements Runnable {
    final SplashActivity activity;

    SplashStartTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = activity.getIntent();
        // Without an intent, both fields keep their current values; when the extras are missing,
        // the session type defaults to 1 and push splash to false.
        if (intent != null) {
            activity.sessionType = intent.getIntExtra("session_type", 1);
            activity.isPushSplash = intent.getBooleanExtra("is_push_splash", false);
        }

        // Settings and the finish listener are applied before start() so they are in place when
        // the controller runs.
        activity.splashController = new SplashController(activity);
        activity.splashController.setSessionType(activity.sessionType);
        activity.splashController.setPushSplash(activity.isPushSplash);
        activity.splashController.setOnFinishListener(new SplashEventListener.OnSplashFinishListener() {
            @Override
            public void onFinish() {
                activity.onSplashFinished();
            }
        });
        activity.splashController.start();
        Logger2.d("AdvertisementLog", "machine start.");
    }
}
