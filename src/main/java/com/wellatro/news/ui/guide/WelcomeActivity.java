package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * An entry screen without a page of its own: once its first frame is queued it hands over to
 * UserGuideActivity and closes (WelcomeActivity$1).
 */
public class WelcomeActivity extends Activity {
    private final Handler handler = new Handler();
    private Runnable openGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openGuide = new WelcomeActivity$1(this);
        handler.post(openGuide);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the hand-over must not open the guide afterwards.
        handler.removeCallbacks(openGuide);
    }
}
