package com.wellatro.nightmode.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import unnamed.NightModeHelper;
import unnamed.NightModeManager;

/**
 * Activity that follows the day/night switch. It starts with the theme for the current mode, and
 * when NightModeHelper broadcasts a switch it applies the new theme and lets every ThemeAware view
 * re-read its attributes. An activity without night mode support keeps its day theme and gets a
 * dark cover instead.
 */
public abstract class NightAppCompatActivity extends AppCompatActivity {
    /**
     * The content view (android.R.id.content) once a layout is set.
     */
    protected View rootView;
    private boolean nightMode;

    private final BroadcastReceiver nightModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switchNightMode();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (NightModeHelper.getContext() == null) {
            NightModeHelper.setContext(getApplicationContext());
        }
        nightMode = NightModeManager.getInstance().isNightMode();
        setTheme(getThemeResId(nightMode && isNightModeSupported()));
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(this).registerReceiver(nightModeReceiver,
                new IntentFilter(NightModeHelper.ACTION_NIGHTMODE_SWITCH));
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        rootView = findViewById(android.R.id.content);
        if (!isNightModeSupported()) {
            applyNightCover(nightMode);
        }
    }

    /**
     * Also runs for a skin change (same broadcast), so the theme is applied even when the mode
     * stays the same.
     */
    private void switchNightMode() {
        boolean night = NightModeManager.getInstance().isNightMode();
        if (isNightModeSupported()) {
            setTheme(getThemeResId(night));
            TypedArray a = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            getWindow().setBackgroundDrawable(a.getDrawable(0));
            a.recycle();
            if (rootView != null) {
                NightModeHelper.applyTheme(rootView, getTheme());
            }
        } else {
            applyNightCover(night);
        }
        if (night != nightMode) {
            nightMode = night;
            onNightModeChanged(night);
        }
    }

    public boolean isNightModeSupported() {
        return true;
    }

    protected void onNightModeChanged(boolean night) {
    }

    /**
     * @param isDayModeInverted true for night mode
     */
    protected abstract int getThemeResId(boolean isDayModeInverted);

    /**
     * Adds (true) or removes (false) the dark cover of an activity without night mode support.
     */
    protected abstract void applyNightCover(boolean isDayModeInverted);

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(nightModeReceiver);
        super.onDestroy();
    }
}
