package com.wellatro.ad.ui.splash;

/**
 * Runnable that ends the splash ad by calling finishSplashAd on the held activity.
 */
class SplashAdFinishTask implements Runnable {
    final SplashAdActivity activity;

    SplashAdFinishTask(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishSplashAd();
    }
}
