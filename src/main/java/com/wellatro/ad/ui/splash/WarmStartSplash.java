package com.wellatro.ad.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import unnamed.AdStyleManager;
import unnamed.AppForegroundListener;
import unnamed.AppLifecycleTracker;

/**
 * The splash of a warm start: when the reader comes back to the app after it has been in the
 * background for at least the splash session time (AdStyleManager, in seconds; 0 for any time),
 * SplashActivity opens over the screen he returns to, with session type 2 (see SplashStartTask).
 * The first foreground of a process is its cold start and opens none.
 */
public class WarmStartSplash implements AppForegroundListener {
    private final Context context;
    /** When the app went to the background, or -1 while it is in the foreground. */
    private long backgroundSince = -1;

    public WarmStartSplash(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onBackground() {
        backgroundSince = SystemClock.elapsedRealtime();
    }

    @Override
    public void onForeground() {
        if (backgroundSince < 0) {
            return;
        }
        long away = SystemClock.elapsedRealtime() - backgroundSince;
        backgroundSince = -1;
        Activity top = AppLifecycleTracker.INSTANCE.getResumedActivity();
        if (away < AdStyleManager.getInstance().getSessionTime() * 1000L || top instanceof SplashActivity) {
            return;
        }
        Intent intent = new Intent(top != null ? top : context, SplashActivity.class).putExtra("session_type", 2);
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        (top != null ? top : context).startActivity(intent);
    }
}
