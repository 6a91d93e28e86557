package unnamed;

import com.wellatro.news.HipuApplication;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's default SharedPreferences.
 */
public class PrefHelper {
    private static SharedPreferences prefs;

    public static void init() {
        prefs = PreferenceManager.getDefaultSharedPreferences(HipuApplication.getInstanceApplication());
    }

    private static SharedPreferences prefs() {
        if (prefs == null) {
            init();
        }
        return prefs;
    }

    public static String get(String key) {
        return getString(key);
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void saveString(String key, String value) {
        putString(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void saveBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void saveLong(String key, long value) {
        putLong(key, value);
    }
}
