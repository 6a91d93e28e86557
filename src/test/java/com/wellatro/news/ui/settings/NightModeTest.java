package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.TypedArray;
import android.os.Looper;
import android.widget.CompoundButton;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.NightModeManager;

/**
 * J07: the settings' night switch turns night mode on, keeps it, and the open screen takes the night theme.
 */
@RunWith(RobolectricTestRunner.class)
public class NightModeTest {

    @Test
    public void theNightSwitchThemesTheOpenScreenAndIsKept() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(NightModeManager.getInstance().isNightMode());
        int dayBackground = themeBackground(settings);

        ((CompoundButton) settings.findViewById(R.id.night_mode_switch)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(NightModeManager.getInstance().isNightMode());
        assertNotEquals(dayBackground, themeBackground(settings));
        assertTrue(settings.getSharedPreferences("night_mode", 0).getBoolean("is_night_mode", false));
    }

    private static int themeBackground(SettingsActivity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
        try {
            return a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }
}
