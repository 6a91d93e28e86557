package unnamed;

import android.content.Context;

/**
 * Settings made in the debug menu, kept in prefs section "debug_settings": the log level chosen
 * there and whether the user changed it.
 */
public class DebugSettings extends SharedPrefsHelper {
    private static volatile DebugSettings instance;

    public static DebugSettings getInstance() {
        if (instance == null) {
            synchronized (DebugSettings.class) {
                if (instance == null) {
                    instance = new DebugSettings(AppContextHolder.getAppContext());
                }
            }
        }
        return instance;
    }

    private DebugSettings(Context context) {
        super("debug_settings", context);
    }

    public void setLogChanged(boolean changed) {
        saveBoolean("log_changed", changed);
    }

    public boolean isLogChanged() {
        return getBoolean("log_changed", false);
    }

    public void setLogLevel(int level) {
        saveInt("log_level", level);
    }
}
