/*
 * Holds the app's active skin id and decides when a time-limited special skin replaces the skin
 * the user picked. State lives in one lazily created instance and is loaded from GlobalPrefs at
 * construction. Every change goes through setCurrentSkin, which posts a ThemeChangedEvent and
 * writes the id back to GlobalPrefs. autoChangeSkin combines remote settings, the clock and the
 * screen width to switch into or out of the special skin, and saveSkinChoice remembers the last
 * built-in skin picked by hand so that leaving a special skin can restore it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SkinManager2 {
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile SkinManager2 instance;
    private String currentSkinId = "red";
    /**
     * The most recent special skin id. setCurrentSkin sets it only for special ids, and
     * getSkinOptions and isCurrentSkinSaved read it.
     */
    private String savedSkinId = "red";
    private boolean skinEnabled = false;

    /**
     * setCurrentSkin runs first and may overwrite savedSkinId and the persisted special type. The
     * next line reloads savedSkinId from prefs, so it ends up with the stored value whichever
     * branch setCurrentSkin took.
     */
    private SkinManager2() {
        setCurrentSkin(GlobalPrefs.getInstance().getSkinTypeId("red"));
        savedSkinId = GlobalPrefs.getInstance().getSpecialSkinType("red");
        skinEnabled = GlobalPrefs.getInstance().isSpecialSkinEnabled();
    }

    public static SkinManager2 getInstance() {
        if (instance == null) {
            synchronized (SkinManager2.class) {
                if (instance == null) {
                    instance = new SkinManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike a bare setCurrentSkin, it also sends the night-mode switch broadcast, so screens that
     * listen for that refresh too.
     */
    public void applySkin(String skinId) {
        setCurrentSkin(skinId);
        NightModeHelper.sendNightModeSwitch();
    }

    /**
     * Decides whether the special skin is active (switch, time window, screen width of 360 dp or more) and switches skin accordingly.
     *
     * @param force   When false, setting the special skin is allowed again and a switch is broadcast at the end.
     * @param skinId  Special skin id.
     */
    public void autoChangeSkin(boolean force, String skinId) {
        SkinManager.getInstance().ensureProvider();
        boolean routerAutoSkinOn = AppSettings.getInstance().isAutoSkinEnabled();
        long info_start_time = AppSettings.getInstance().getAutoSkinStartTime();
        long info_end_time = AppSettings.getInstance().getAutoSkinEndTime();
        long currentTime = ClickThrottle.toThrottledTime(System.currentTimeMillis());

        // Screen width in dp. For example, 1080 px at density 3.0 gives 360 and is allowed, while
        // 1080 px at density 3.5 gives about 308.6 and is not.
        float ratio = ScreenUtil.getScreenWidth() * 1.0f / ScreenUtil.getDensity();
        boolean allowed = ratio >= 360;
        // Every condition must hold: the remote switch is on, the time lies strictly between start
        // and end (either bound itself fails), the id is non-empty and known as a special skin,
        // and the screen is at least 360 dp wide.
        this.skinEnabled = routerAutoSkinOn && currentTime > info_start_time && currentTime < info_end_time && !TextUtils.isEmpty(skinId) && SkinManager.getInstance().isSpecialSkin(skinId) && allowed;

        boolean allowSetSkin = false;
        // Setting is allowed without checking prefs when a different special id arrives than the
        // saved one, or on any non-forced call. Otherwise the persisted flag decides, and a manual
        // pick in the skin list may have cleared that flag.
        if ((skinEnabled && !TextUtils.isEmpty(savedSkinId) && !savedSkinId.equals(skinId))
                || !force) {
            // 特殊皮肤id变化或非 force 时，允许设置特殊皮肤
            GlobalPrefs.getInstance().setAllowSetSpecialSkin(true);
            allowSetSkin = true;
        } else {
            allowSetSkin = GlobalPrefs.getInstance().isAllowSetSpecialSkin();
        }

        if (skinEnabled && allowSetSkin) {
            // apply the special skin
            if (isBuiltInSkin(currentSkinId)) {
                saveSkinChoice(currentSkinId);
            }
            AppSettings.getInstance().setAutoSkinId(skinId);
            setCurrentSkin(skinId);

            // 记录皮肤变化事件
            Analytics.track(null, "autoChangedSkinId", skinId + "_" + force);
        } else if (!skinEnabled && !isBuiltInSkin(currentSkinId)){

            // 特殊皮肤未启用而当前皮肤不是原生皮肤，则切换回上次手动选择的原生皮肤
            String last_normal_manual_skin_id = GlobalPrefs.getInstance().getLastNormalManualSkinTypeId();
            // With no remembered manual built-in skin, resetToDefaultSkin falls back to red.
            if (!TextUtils.isEmpty(last_normal_manual_skin_id)) {
                // 切换到原生皮肤
                setCurrentSkin(last_normal_manual_skin_id);

            } else {

                // 重置默认皮肤
                resetToDefaultSkin();
            }
        }

        // 退出特殊皮肤同时释放锁定
        if (!skinEnabled) {
            // On leaving the special skin, the lock is released and the stored special type is
            // cleared, so the next time a special skin starts it can be applied again.
            GlobalPrefs.getInstance().setAllowSetSpecialSkin(true);
            GlobalPrefs.getInstance().setSpecialSkinType(null);
        }

        // 记录特殊皮肤是否生效
        GlobalPrefs.getInstance().setSpecialSkinEnabled(skinEnabled);

        // Forced calls change state silently. Only non-forced calls broadcast the switch.
        if (!force) {
            NightModeHelper.sendNightModeSwitch();
        }
    }

    private void resetToDefaultSkin() {
        if (!("red".equalsIgnoreCase(currentSkinId))) {
            // 置到原生皮肤
            setCurrentSkin("red");

            // 记录皮肤变化事件
            Analytics.track(null, "autoChangedSkinId", "red");
        }
    }

    /**
     * Special ids take priority over built-in ids, and any other id, including one that only
     * differs in unknown ways, becomes "red". The event is posted and prefs are written on every
     * call, even when the id does not change.
     */
    private void setCurrentSkin(String skinId) {
        if (SkinManager.getInstance().isSpecialSkin(skinId)) {
            currentSkinId = skinId;

            // 记录当前路由皮肤id，此id应用标志为特殊皮肤
            savedSkinId = currentSkinId;
            GlobalPrefs.getInstance().setSpecialSkinType(savedSkinId);

        } else if (isBuiltInSkin(skinId)) {
            currentSkinId = skinId;

        } else {
            // 回退红色
            currentSkinId = "red";
        }

        EventBus.getDefault().post(new ThemeChangedEvent());

        GlobalPrefs.getInstance().setSkinTypeId(currentSkinId);
    }

    public boolean isSkinEnabled(){
        return skinEnabled;
    }

    /**
     * 记录手动选择的原生皮肤
     */
    public void saveSkinChoice(String skinId) {
        // 记录历史手动原生皮肤id
        if (isBuiltInSkin(skinId)) {
            GlobalPrefs.getInstance().setLastNormalManualSkinTypeId(skinId);
        }
    }

    /**
     * 获取皮肤列表，判断是否要显示特殊皮肤和原生皮肤列表
     */
    public List<String> getSkinOptions() {
        // A special skin appears first, and only while one is active and the saved id is special
        // rather than built-in. The built-in skins follow in their declared order.
        List<String> skinOptions = new ArrayList<>();
        // 特殊皮肤开启的情况下显示
        if (skinEnabled
                // 非原生保存皮肤项
                && !isBuiltInSkin(savedSkinId)
                // 保存项为特殊皮肤
                && SkinManager.getInstance().isSpecialSkin(savedSkinId)) {
            skinOptions.add(savedSkinId);
        }
        skinOptions.addAll(Arrays.asList(BuiltInSkins.SKINS));

        return skinOptions;
    }

    /**
     * 特殊皮肤开启时，保存项和已选皮肤是否为同一个
     */
    public boolean isCurrentSkinSaved() {
        return skinEnabled && currentSkinId.equalsIgnoreCase(savedSkinId);
    }

    /**
     * 获取当前生效的皮肤
     */
    public String getCurrentSkinId() {
        return currentSkinId;
    }

    /**
     * Compares ignoring case, and returns false for null because equalsIgnoreCase(null) is false.
     */
    public boolean isBuiltInSkin(String skinId) {
        boolean ret = false;
        for (String s : BuiltInSkins.SKINS) {
            if (s.equalsIgnoreCase(skinId)){
                ret = true;
                break;
            }
        }
        return ret;
    }
}
