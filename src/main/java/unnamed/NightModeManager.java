package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the day/night switch and keeps it in the app preferences. The switch itself is broadcast by
 * NightModeHelper, whose context is also the one used here.
 */
public class NightModeManager {
    private static final String PREF_NAME = "night_mode";
    private static final String KEY_NIGHT_MODE = "is_night_mode";

    private static volatile NightModeManager instance;

    private boolean nightMode;
    private boolean loaded;

    private NightModeManager() {
    }

    public static NightModeManager getInstance() {
        if (instance == null) {
            synchronized (NightModeManager.class) {
                if (instance == null) {
                    instance = new NightModeManager();
                }
            }
        }
        return instance;
    }

    public boolean isNightMode() {
        if (!loaded) {
            // Read once a context is known; until then the day mode is reported.
            SharedPreferences prefs = getPrefs();
            if (prefs != null) {
                nightMode = prefs.getBoolean(KEY_NIGHT_MODE, false);
                loaded = true;
            }
        }
        return nightMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        loaded = true;
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_NIGHT_MODE, nightMode).apply();
        }
    }

    private static SharedPreferences getPrefs() {
        Context context = NightModeHelper.getContext();
        return context == null ? null : context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
