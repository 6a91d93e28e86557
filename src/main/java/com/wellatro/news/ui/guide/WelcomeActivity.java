package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * An entry screen without a page of its own: once its first frame is queued it hands over to
 * UserGuideActivity and closes (OpenGuideTask).
 */
public class WelcomeActivity extends Activity {
    private final Handler handler = new Handler();
    private Runnable openGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openGuide = new OpenGuideTask(this);
        handler.post(openGuide);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the hand-over must not open the guide afterwards.
        handler.removeCallbacks(openGuide);
    }

    static class OpenGuideTask implements Runnable {
        final WelcomeActivity activity;

        OpenGuideTask(WelcomeActivity welcomeActivity) {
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
}
