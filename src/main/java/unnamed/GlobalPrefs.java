/*
 * Stores app-wide settings in one private SharedPreferences file named "global_pref", reached
 * through a lazily built singleton that reads and writes with the SharedPrefsHelper methods.
 * init() must run before getInstance(), or ensureStarted throws IllegalStateException. Most
 * setters write on the caller's thread with a blocking commit. The skin setters, the login-tip
 * flag and the doc read counter pass their write to BackgroundExecutor, so a getter called right
 * after one of them may still see the old value. The doc read count is held in memory after
 * construction; every other getter reads the preferences file.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class GlobalPrefs extends SharedPrefsHelper {
    /**
     * Set only by init(); stays null until then, and getInstance refuses to build the instance
     * while it is null.
     */
    private static Context appContext;
    private static GlobalPrefs instance;
    /**
     * Holds the persisted "doc_read_count" loaded once in the constructor; later reads come from
     * here, not from the file.
     */
    private volatile int docReadCount = 0;

    /**
     * Only the first instance built uses this context; calling init again later does not reopen
     * the preferences file.
     */
    public static void init() {
        appContext = ClientInfoManager.getInstance().getContext();
    }

    private static void ensureStarted() {
        if (appContext == null) {
            throw new IllegalStateException("Application is null, Have to call start first");
        }
    }

    protected GlobalPrefs() {
        super("global_pref", appContext);
        // Loads the stored count so the cap in increaseDocReadCount survives restarts.
        this.docReadCount = getInt("doc_read_count", 0);
    }

    /**
     * The instance is created on first use, after the started check, and then reused for the life
     * of the process.
     */
    public static GlobalPrefs getInstance() {
        ensureStarted();
        if (instance == null) {
            synchronized (GlobalPrefs.class) {
                if (instance == null) {
                    instance = new GlobalPrefs();
                }
            }
        }
        return instance;
    }

    public boolean isRichmanRaceDialogShown() {
        // Unset means false, so the dialog counts as not yet shown until setRichmanRaceDialogShown
        // runs.
        return getBoolean("richman_race_dialog_popuped", false);
    }

    public void setRichmanRaceDialogShown() {
        saveBoolean("richman_race_dialog_popuped", true);
    }

    public boolean isVoucherDialogShown() {
        return getBoolean("voucher_dialog_showed", false);
    }

    public void setVoucherDialogShown() {
        saveBoolean("voucher_dialog_showed", true);
    }

    public String getTinkerPatchVersion() {
        // Returns an empty string when no patch version has been stored.
        return getString("tinker_patch_version", "");
    }

    public boolean isTopNewsSettingEnabled() {
        // Defaults to true, so the top-news setting is on until it is explicitly turned off.
        return getBoolean("top_news_setting_enable", true);
    }

    public void setTopNewsSettingEnabled(boolean isEnabled) {
        saveBoolean("top_news_setting_enable", isEnabled);
    }

    public String getWeatherAddr() {
        return getString("weather_addr", "");
    }

    public void setWeatherAddr(String addr) {
        saveString("weather_addr", addr);
    }

    public void setAlreadyShowPushTipDialog(boolean hasShown) {
        saveBoolean("already_show_push_tip_dialog", hasShown);
    }

    public void setAlreadyShowAllNotification(boolean hasShown) {
        saveBoolean("already_show_all_notification_in_message_center", hasShown);
    }

    public boolean isAlreadyShowPushTipDialog() {
        return getBoolean("already_show_push_tip_dialog", false);
    }

    public boolean isAlreadyShowAllNotification() {
        return getBoolean("already_show_all_notification_in_message_center", false);
    }

    public void setSkinTypeId(final String skinTypeId) {
        // The commit runs on a background thread, so the caller is not blocked on disk I/O;
        // getSkinTypeId may briefly return the old id.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                GlobalPrefs.this.saveString("skin_type_id", skinTypeId);
            }
        });
    }

    /**
     * The caller supplies the fallback used when no skin id has been saved yet.
     */
    public String getSkinTypeId(String defaultId) {
        return getString("skin_type_id", defaultId);
    }

    public void setSpecialSkinType(final String skinType) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                GlobalPrefs.this.saveString("special_skin_type", skinType);
            }
        });
    }

    public String getSpecialSkinType(String defaultType) {
        return getString("special_skin_type", defaultType);
    }

    public boolean isAllowSetSpecialSkin() {
        // Defaults to true when the key has never been written.
        return getBoolean("allow_set_special_skin_skin", true);
    }

    public void setAllowSetSpecialSkin(final boolean allowSetSpecialSkin) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                GlobalPrefs.this.saveBoolean("allow_set_special_skin_skin", allowSetSpecialSkin);
            }
        });
    }

    public void setLastNormalManualSkinTypeId(final String skinTypeId) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                GlobalPrefs.this.saveString("last_normal_manual_skin_type_id", skinTypeId);
            }
        });
    }

    public void increaseDocReadCount() {
        // The count keeps growing only while it is at most 10, so it stops at 11. For example, at
        // 10 the check passes and the count becomes 11; at 11 the check fails and nothing changes.
        if (getDocReadCount() <= 10) {
            this.docReadCount++;
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Reads the field when the task runs rather than when it was queued, so quick
                    // repeated increments may each save the latest value.
                    GlobalPrefs.this.saveInt("doc_read_count", GlobalPrefs.this.docReadCount);
                }
            });
        }
    }

    public void setLoginTipDialogShown() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                GlobalPrefs.this.saveBoolean("login_tip_dialog_showed", true);
            }
        });
    }

    public String getLastNormalManualSkinTypeId() {
        return getString("last_normal_manual_skin_type_id", "");
    }

    public void setSpecialSkinEnabled(final boolean isEnable) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                GlobalPrefs.this.saveBoolean("special_skin_enable", isEnable);
            }
        });
    }

    public boolean isSpecialSkinEnabled() {
        return getBoolean("special_skin_enable", false);
    }

    public void setNeedLoadUserUpgrade(boolean needLoad) {
        saveBoolean("need_loaded_user_upgrade", needLoad);
    }

    public void setOldVersionCode(int newApkVersionCode) {
        saveInt("old_version_code", newApkVersionCode);
    }

    public void setUseAddInternalTest(boolean useAddInternalTest) {
        saveBoolean("use_add_internal_test", useAddInternalTest);
    }

    public boolean isUseAddInternalTest() {
        return getBoolean("use_add_internal_test", false);
    }

    public void setH5SchemeWhiteList(HashSet<String> list) {
        saveStringSet("h5_scheme_white_list", list);
    }

    public Set<String> getH5SchemeWhiteList() {
        // The empty default is copied by getStringSet, so callers always get a set they can
        // change.
        return getStringSet("h5_scheme_white_list", new HashSet());
    }

    public void setDocFeedbackReasonList(HashSet<String> list) {
        saveStringSet("doc_feedback_reason_list", list);
    }

    public Set<String> getDocFeedbackReasonList() {
        return getStringSet("doc_feedback_reason_list", new HashSet());
    }

    public int getDocReadCount() {
        return this.docReadCount;
    }

    public void setNetworkConnectionWarning(boolean isNetworkConnectionWarning) {
        saveBoolean("Network_Connection_Warning", isNetworkConnectionWarning);
    }

    public boolean isNetworkConnectionWarning() {
        return getBoolean("Network_Connection_Warning", false);
    }

    public void setUmengPushInit(boolean umengInit) {
        saveBoolean("umeng_push_init", umengInit);
    }

    public boolean isUmengPushInit() {
        // Defaults to true when the key has never been written; the Xiaomi flag below does the
        // same.
        return getBoolean("umeng_push_init", true);
    }

    public void setXiaomiPushInit(boolean xiaoMiInit) {
        saveBoolean("xiaomi_push_init", xiaoMiInit);
    }

    public boolean isXiaomiPushInit() {
        return getBoolean("xiaomi_push_init", true);
    }

    public void updateFakePushTime(boolean update) {
        // With update true the timestamp is always reset to now. With false it is written only
        // when nothing is stored yet (stored value 0), which gives a first baseline without moving
        // an existing one.
        if (update) {
            saveLong("last_fake_push_time", System.currentTimeMillis());
        } else if (getLong("last_fake_push_time", 0) == 0) {
            saveLong("last_fake_push_time", System.currentTimeMillis());
        }
    }

    public boolean isFakePushExpired() {
        // A missing timestamp defaults to the current time, so the elapsed time is about 0 and the
        // push counts as not expired.
        long timeMillis = getLong("last_fake_push_time", System.currentTimeMillis());
        // 21600000 ms is 6 hours; for example, a time saved 7 hours ago gives about 25200000 ms,
        // which returns true.
        if (System.currentTimeMillis() - timeMillis > 21600000) {
            return true;
        }
        return false;
    }

    public String getCustomDeviceId() {
        return getString("custom_device_id", "");
    }

    public void setCustomDeviceId(String id) {
        saveString("custom_device_id", id);
    }

    public String getAdvertisingId() {
        return getString("advertising_id", "");
    }

    public void setAdvertisingId(String id) {
        saveString("advertising_id", id);
    }

    public boolean isForbidOppoAutoLogin() {
        return getBoolean("forbid_oppo_auto_login", false);
    }

    public void setForbidOppoAutoLogin() {
        saveBoolean("forbid_oppo_auto_login", true);
    }

    public void setPermissionState(int status) {
        saveInt("permission_state", status);
    }

    public int getPermissionState(int defaut) {
        // The caller's default is returned while no permission state has been saved.
        return getInt("permission_state", defaut);
    }

    public int getPermissionPopTimes() {
        return getInt("permission_pop_times", 0);
    }

    public void setPermissionPopTimes(int popTimes) {
        saveInt("permission_pop_times", popTimes);
    }

    public void setPermissionPopLastTime(long popLastTime) {
        saveLong("permission_pop_last_time", popLastTime);
    }
}


/**
 * 全局配置
 */
