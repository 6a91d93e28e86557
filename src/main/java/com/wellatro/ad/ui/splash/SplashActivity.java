package com.wellatro.ad.ui.splash;

import android.app.Activity;
import android.os.Bundle;

import unnamed.SplashController;

/**
 * The splash screen of a start: reads the session type and push flag from its intent, runs the
 * splash controller (see SplashStartTask) once the window is up, and leaves when the controller
 * reports the splash is over.
 */
public class SplashActivity extends Activity {
    /** 1 unless the intent says otherwise (see SplashStartTask). */
    int sessionType = 1;
    boolean isPushSplash = false;
    SplashController splashController;
    private boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().post(new SplashStartTask(this));
    }

    /** The splash is over: the screen closes and the page below it shows. */
    void onSplashFinished() {
        if (finished) {
            return;
        }
        finished = true;
        finish();
        overridePendingTransition(0, 0);
    }
}
