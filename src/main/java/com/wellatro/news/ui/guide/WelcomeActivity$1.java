package com.wellatro.news.ui.guide;

import android.content.Intent;

class WelcomeActivity$1 implements Runnable {
    final WelcomeActivity activity;

    WelcomeActivity$1(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void run() {
        Intent acit = new Intent();
        // Opens UserGuideActivity by explicit package and class name, then finishes so Back skips
        // this screen.
        acit.setClassName("com.wellatro.zxpad", "com.wellatro.news.ui.guide.UserGuideActivity");
        this.activity.startActivity(acit);
        this.activity.finish();
    }
}
