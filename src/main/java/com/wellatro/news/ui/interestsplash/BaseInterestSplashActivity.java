/*
 * Shared base for the interest splash screens: it turns off activity-name logging, the translucent
 * bar and night mode, returns a fixed page id, reports that page with the experiment's UI type on
 * creation, and tracks the time since the last resume.
 */
package com.wellatro.news.ui.interestsplash;

import android.content.ContentValues;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Analytics;
import unnamed.ExperimentConfig;
import unnamed.StatsReporter2;

public abstract class BaseInterestSplashActivity extends HipuBaseAppCompatActivity {
    /**
     * Wall-clock millis of the latest onResume; consumeElapsedSeconds reads it and moves it
     * forward.
     */
    protected long lastResumeTime;

    @Override
    protected boolean logActivityName() {
        return false;
    }

    @Override
    public int getPageEnumId() {
        return 72;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean isNightModeSupported() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
    }

    /**
     * Returns whole seconds since lastResumeTime, truncated: resumed at 1000 ms and called at 3700
     * ms gives 2. It then moves the baseline to now, so the next call measures only the new
     * interval.
     */
    protected long consumeElapsedSeconds() {
        long now = System.currentTimeMillis();
        long seconds = (now - lastResumeTime) / 1000;
        lastResumeTime = now;
        return seconds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stats report
        ContentValues contentValues = new ContentValues();
        // Appending "" turns the fallback UI type into the string that both reports receive.
        String uiType = ExperimentConfig.getInstance().getUiTypeFallback() + "";
        contentValues.put("SplashUiType", uiType);
        StatsReporter2.reportPage(getPageEnumId(), contentValues);
        Analytics.reportUiType(this, uiType);
    }
}
