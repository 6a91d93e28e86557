package unnamed;

import android.content.Context;

/**
 * Whether the user turned the hot-news entry of the home page off; while it is off no hot
 * experiment shows it.
 */
public class HotHomepageSettings extends SharedPrefsHelper {
    private static volatile HotHomepageSettings instance;

    private HotHomepageSettings(Context context) {
        super("hot_homepage", context);
    }

    public static HotHomepageSettings getInstance() {
        if (instance == null) {
            synchronized (HotHomepageSettings.class) {
                if (instance == null) {
                    instance = new HotHomepageSettings(ClientInfoManager.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    public boolean isHotEntryDisabled() {
        return getBoolean("hot_entry_disabled", false);
    }
}
