package com.wellatro.ad.ui.splash;

import unnamed.SplashEventListener;

/**
 * Forwards the splash finish event to the activity's finishSplashAd, holding a reference to the
 * activity for the listener's lifetime.
 */
class SplashAdFinishListener implements SplashEventListener.OnSplashFinishListener {
    final SplashAdActivity activity;

    SplashAdFinishListener(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finishSplashAd();
    }
}
