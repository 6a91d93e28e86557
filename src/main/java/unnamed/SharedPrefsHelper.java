/*
 * Wraps one private SharedPreferences file whose name the subclass passes in, with one editor per
 * write and one key per editor. The plain save methods use commit, which blocks until the value is
 * written. The Async variants use apply, which updates memory at once and writes to disk later.
 * getStringSet hands back a fresh HashSet copy instead of the set SharedPreferences holds.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SharedPrefsHelper {
    private SharedPreferences prefs;

    public SharedPrefsHelper(String prefsName, Context appContext) {
        // MODE_PRIVATE keeps the file readable only by this app; appContext must not be null here.
        this.prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    protected void saveBoolean(String key, boolean defaultValue) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(key, defaultValue);
        editor.commit();
    }

    protected boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    protected void saveInt(String key, int value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    protected int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    protected void saveLong(String key, long value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    protected long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    protected void saveLongAsync(String key, long defaultValue) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong(key, defaultValue);
        // apply returns at once; a read right after still sees the new value because the in-memory
        // map is updated first.
        editor.apply();
    }

    protected void saveIntAsync(String key, int defaultValue) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt(key, defaultValue);
        editor.apply();
    }

    protected void saveString(String key, String defaultValue) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, defaultValue);
        editor.commit();
    }

    protected String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    @TargetApi(11)
    protected void saveStringSet(String key, Set<String> defaultValue) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putStringSet(key, defaultValue);
        editor.commit();
    }

    @TargetApi(11)
    protected Set<String> getStringSet(String key, HashSet<String> defaultValue) {
        // Returns the given default when the key is absent, so that default must be non-null for
        // the loop below.
        Set<String> uses = this.prefs.getStringSet(key, defaultValue);
        // Copies into a new set because Android does not allow changing the set returned by
        // getStringSet.
        Set<String> results = new HashSet();
        for (String e : uses) {
            results.add(e);
        }
        return results;
    }
}


/**
 * Description：sharedPre工具类
 */

/**
 * API 11 才加入此方法，需要在实现类添加@TargetApi(11)
 */
