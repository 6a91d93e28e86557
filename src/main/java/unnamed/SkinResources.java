/*
 * Maps the active skin id to the resources the UI draws with: colour, style and drawable ids,
 * preview image addresses, display names, the tab bar configuration and the status bar style. Most
 * lookups go through resolveSkinId, so a special skin borrows the resources of the built-in skin
 * it maps to, and any id that is not recognised falls back to the red set. The methods that take a
 * skin id, and a few that read the current id raw, instead send special ids to SkinManager for
 * per-skin data. A single lazily created instance holds only constant strings, and every call
 * reads SkinManager2 afresh.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.wellatro.news.R;

/**
 * Skin resource selector map.
 */
public class SkinResources {
    /**
     * Preview image addresses used by getSkinImageUrl. Each built-in skin has a day entry and a
     * night entry, and FlagManager's flag chooses between them.
     */
    private final String deepBlueDayImage     = "http://img.example/get-image/0PygwS7EFKi";
    private final String orangeDayImage      = "http://img.example/get-image/0Pyh0a9ho48";
    private final String greenDayImage       = "http://img.example/get-image/0Pyh2CeoldY";
    private final String blueDayImage        = "http://img.example/get-image/0Pyh3eWSq3M";
    private final String redDayImage         = "http://img.example/get-image/0Pyh4dCLTFo";

    private final String deepBlueNightImage  = "http://img.example/get-image/0Pyh5snARBg";
    private final String orangeNightImage    = "http://img.example/get-image/0Pyh74NbpZo";
    private final String greenNightImage     = "http://img.example/get-image/0Pyh8GIneYC";
    private final String blueNightImage      = "http://img.example/get-image/0Pyh9nGyYTo";
    private final String redNightImage       = "http://img.example/get-image/0PyhAqWjVOS";

    /**
     * The JVM creates INSTANCE when getInstance first touches this nested class, so creation is
     * lazy and happens only once without explicit locking.
     */
    static class SingletonHolder {
        static SkinResources INSTANCE = new SkinResources();
    }

    public static SkinResources getInstance() {
        return SkinResources.SingletonHolder.INSTANCE;
    }

    private SkinResources() {

    }

    /**
     * 将 skin id 统一转换为原生皮肤
     */
    private String resolveSkinId() {
        String skinId = SkinManager2.getInstance().getCurrentSkinId();
        String resolveSkinId = SkinManager2.getInstance().isBuiltInSkin(skinId) ? skinId : SkinManager.getInstance().getNormalSkinId(skinId);
        return !TextUtils.isEmpty(resolveSkinId) ? resolveSkinId : skinId;
    }

    /**
     * For example, a resolved id of "orange" gives the orange primary colour, and an unmapped
     * special id keeps the red value set before the switch.
     */
    public int getPrimaryColor() {

        int color = R.color.skin_primary_red;
        String skinId = resolveSkinId();
        switch (skinId) {
            case "red":
                color = R.color.skin_primary_red;
                break;
            case "blue":
                color = com.wellatro.ad.R.color.skin_primary_blue;
                break;
            case "orange":
                color = com.wellatro.ad.R.color.skin_primary_orange;
                break;
            case "green":
                color = com.wellatro.ad.R.color.skin_primary_green;
                break;
            case "deepBlue":
                color = com.wellatro.ad.R.color.skin_primary_deepblue;
                break;
            default:
                break;
        }
        return color;
    }

    public int getSecondaryColor() {

        int color = com.wellatro.ad.R.color.skin_secondary_red;
        // Reads the id through resolveSkinId, so a special skin gets the secondary color of the
        // built-in skin it maps to.
        String skinId = resolveSkinId();
        switch (skinId) {
            case "red":
                color = com.wellatro.ad.R.color.skin_secondary_red;
                break;
            case "blue":
                color = com.wellatro.ad.R.color.skin_secondary_blue;
                break;
            case "orange":
                color = com.wellatro.ad.R.color.skin_secondary_orange;
                break;
            case "green":
                color = com.wellatro.ad.R.color.skin_secondary_green;
                break;
            case "deepBlue":
                color = com.wellatro.ad.R.color.skin_secondary_deepblue;
                break;
            default:
                break;
        }
        return color;
    }

    /**
     * A true flag selects the Night variant and false the Day variant. The if/else before the
     * switch sets the red style for the chosen mode, so an unknown id still gets a theme of the
     * right day or night kind.
     */
    public int getNavTheme(boolean enter_exit_animation) {
        int theme = R.style.WellatroTheme_NoExitAnimation_Night_Red;

        String skinId = resolveSkinId();
        if (enter_exit_animation) {
            theme = R.style.WellatroTheme_NoExitAnimation_Night_Red;
        } else {
            theme = R.style.WellatroTheme_NoExitAnimation_Day_Red;
        }

        switch (skinId) {
            case "red":
                theme = enter_exit_animation ? R.style.WellatroTheme_NoExitAnimation_Night_Red : R.style.WellatroTheme_NoExitAnimation_Day_Red;
                break;
            case "blue":
                theme = enter_exit_animation ? R.style.WellatroTheme_NoExitAnimation_Night_Blue : R.style.WellatroTheme_NoExitAnimation_Day_Blue;
                break;
            case "orange":
                theme = enter_exit_animation ? R.style.WellatroTheme_NoExitAnimation_Night_Orange : R.style.WellatroTheme_NoExitAnimation_Day_Orange;
                break;
            case "green":
                theme = enter_exit_animation ? R.style.WellatroTheme_NoExitAnimation_Night_Green : R.style.WellatroTheme_NoExitAnimation_Day_Green;
                break;
            case "deepBlue":
                theme = enter_exit_animation ? R.style.WellatroTheme_NoExitAnimation_Night_DeepBlue : R.style.WellatroTheme_NoExitAnimation_Day_DeepBlue;
                break;
            default:
                break;
        }
        return theme;
    }

    /**
     * Same pattern as getNavTheme, but for the transparent styles. The flag chooses Night or Day,
     * and unknown ids keep the red style of that mode.
     */
    public int getTransparentTheme(boolean is_night_mode) {
        int theme = R.style.WellatroTheme_Transparent_Night_Red;

        String skinId = resolveSkinId();
        if (is_night_mode) {
            theme = R.style.WellatroTheme_Transparent_Night_Red;
        } else {
            theme = R.style.WellatroTheme_Transparent_Day_Red;
        }

        switch (skinId) {
            case "red":
                theme = is_night_mode ? R.style.WellatroTheme_Transparent_Night_Red : R.style.WellatroTheme_Transparent_Day_Red;
                break;
            case "blue":
                theme = is_night_mode ? R.style.WellatroTheme_Transparent_Night_Blue : R.style.WellatroTheme_Transparent_Day_Blue;
                break;
            case "orange":
                theme = is_night_mode ? R.style.WellatroTheme_Transparent_Night_Orange : R.style.WellatroTheme_Transparent_Day_Orange;
                break;
            case "green":
                theme = is_night_mode ? R.style.WellatroTheme_Transparent_Night_Green : R.style.WellatroTheme_Transparent_Day_Green;
                break;
            case "deepBlue":
                theme = is_night_mode ? R.style.WellatroTheme_Transparent_Night_DeepBlue : R.style.WellatroTheme_Transparent_Day_DeepBlue;
                break;
            default:
                break;
        }
        return theme;
    }

    /**
     * Returns the overall theme style for the resolved skin and the given mode. The if/else before
     * the switch makes red in the requested mode the result for any unknown id.
     */
    public int getThemeStyle(boolean isNightMode) {
        int themeId = R.style.theme_night_red;

        String skinId = resolveSkinId();

        if (isNightMode) {
            themeId = R.style.theme_night_red;
        } else {
            themeId = R.style.theme_day_red;
        }

        switch (skinId) {
            case "red":
                themeId = isNightMode ? R.style.theme_night_red : R.style.theme_day_red;
                break;
            case "blue":
                themeId = isNightMode ? R.style.theme_night_blue : R.style.theme_day_blue;
                break;
            case "orange":
                themeId = isNightMode ? R.style.theme_night_orange : R.style.theme_day_orange;
                break;
            case "green":
                themeId = isNightMode ? R.style.theme_night_green : R.style.theme_day_green;
                break;
            case "deepBlue":
                themeId = isNightMode ? R.style.theme_night_deepblue : R.style.theme_day_deepblue;
                break;
            default:
                break;
        }
        return themeId;
    }

    /**
     * Reads the current id without resolving it, and distinguishes only red and blue. Every other
     * id, built-in or special, gets the red transparent style for the mode.
     */
    public int getTransparentThemeForSkin(boolean is_night_mode) {
        int theme = R.style.WellatroTheme_Transparent_Night_Red;

        String skinId = SkinManager2.getInstance().getCurrentSkinId();
        if (is_night_mode) {
            theme = R.style.WellatroTheme_Transparent_Night_Red;
        } else {
            theme = R.style.WellatroTheme_Transparent_Day_Red;
        }

        switch (skinId) {
            case "red":
                theme = is_night_mode ? R.style.WellatroTheme_Transparent_Night_Red : R.style.WellatroTheme_Transparent_Day_Red;
                break;
            case "blue":
                theme = is_night_mode ? R.style.WellatroTheme_Transparent_Night_Blue : R.style.WellatroTheme_Transparent_Day_Blue;
                break;
            default:
                break;
        }
        return theme;
    }

    /**
     * This switch and the three drawable lookups below have no default case. The initial red
     * resource id therefore stays for any resolved id that no case matches.
     */
    public int getInterestFolderIcon() {
        int resId = R.drawable.create_interest_folder_red;
        String skinId = resolveSkinId();

        switch (skinId) {
            case "red":
                resId = R.drawable.create_interest_folder_red;
                break;
            case "blue":
                resId = R.drawable.create_interest_folder_blue;
                break;
            case "orange":
                resId = R.drawable.create_interest_folder_orange;
                break;
            case "green":
                resId = R.drawable.create_interest_folder_green;
                break;
            case "deepBlue":
                resId = R.drawable.create_interest_folder_deepblue;
                break;
        }
        return resId;
    }
    /**
     * Returns the skin-coloured selected-check drawable. SkinListAdapter uses the red one directly
     * rather than calling this.
     */
    public int getSelectedCheckIcon() {
        int resId = R.drawable.circular_background_selected_icon_red;
        String skinId = resolveSkinId();

        switch (skinId) {
            case "red":
                resId = R.drawable.circular_background_selected_icon_red;
                break;
            case "blue":
                resId = R.drawable.circular_background_selected_icon_blue;
                break;
            case "orange":
                resId = R.drawable.circular_background_selected_icon_orange;
                break;
            case "green":
                resId = R.drawable.circular_background_selected_icon_green;
                break;
            case "deepBlue":
                resId = R.drawable.circular_background_selected_icon_deepblue;
                break;
        }
        return resId;
    }

    public int getSolidThirdSecondaryBackground() {
        int resId = R.drawable.selector_solid_radius12_skin_secondary_third_red;
        String skinId = resolveSkinId();

        switch (skinId) {
            case "red":
                resId = R.drawable.selector_solid_radius12_skin_secondary_third_red;
                break;
            case "blue":
                resId = R.drawable.selector_solid_radius12_skin_secondary_third_blue;
                break;
            case "orange":
                resId = R.drawable.selector_solid_radius12_skin_secondary_third_orange;
                break;
            case "green":
                resId = R.drawable.selector_solid_radius12_skin_secondary_third_green;
                break;
            case "deepBlue":
                resId = R.drawable.selector_solid_radius12_skin_secondary_third_deepblue;
                break;
        }
        return resId;
    }

    public int getSolidSecondaryBackground() {
        int resId = R.drawable.shape_solid_radius12_skin_secondary_red;
        String skinId = resolveSkinId();

        switch (skinId) {
            case "red":
                resId = R.drawable.shape_solid_radius12_skin_secondary_red;
                break;
            case "blue":
                resId = R.drawable.shape_solid_radius12_skin_secondary_blue;
                break;
            case "orange":
                resId = R.drawable.shape_solid_radius12_skin_secondary_orange;
                break;
            case "green":
                resId = R.drawable.shape_solid_radius12_skin_secondary_green;
                break;
            case "deepBlue":
                resId = R.drawable.shape_solid_radius12_skin_secondary_deepblue;
                break;
        }
        return resId;
    }

    public int getSolidThirdBackground() {
        int resId = R.drawable.shape_solid_radius12_skin_third_red;
        String skinId = resolveSkinId();

        switch (skinId) {
            case "red":
                resId = R.drawable.shape_solid_radius12_skin_third_red;
                break;
            case "blue":
                resId = R.drawable.shape_solid_radius12_skin_third_blue;
                break;
            case "orange":
                resId = R.drawable.shape_solid_radius12_skin_third_orange;
                break;
            case "green":
                resId = R.drawable.shape_solid_radius12_skin_third_green;
                break;
            case "deepBlue":
                resId = R.drawable.shape_solid_radius12_skin_third_deepblue;
                break;
        }
        return resId;
    }

    /**
     * The flag from FlagManager picks night images when on and day images when off. Ids that are
     * not built-in ask SkinManager for their own image, and an empty answer keeps the red image
     * chosen at the start.
     */
    public String getSkinImageUrl(String skinId) {
        boolean chinaDragonFlagEnable = FlagManager.getInstance().isEnabled();
        String url = chinaDragonFlagEnable ? redNightImage : redDayImage;

        switch (skinId) {
            case "red":
                url = (chinaDragonFlagEnable ? redNightImage : redDayImage);
                break;
            case "blue":
                url = (chinaDragonFlagEnable ? blueNightImage : blueDayImage);
                break;
            case "orange":
                url = (chinaDragonFlagEnable ? orangeNightImage : orangeDayImage);
                break;
            case "green":
                url = (chinaDragonFlagEnable ? greenNightImage : greenDayImage);
                break;
            case "deepBlue":
                url = (chinaDragonFlagEnable ? deepBlueNightImage : deepBlueDayImage);
                break;
            default:
                // 处理特殊皮肤id逻辑
                String imageUrl = SkinManager.getInstance().getSkinUrl(skinId);
                if (!TextUtils.isEmpty(imageUrl)) {
                    url = imageUrl;
                }
                break;
        }

        return url;
    }

    /**
     * Starts from the default tab bar and overrides it only for a special skin whose SkinInfo
     * exists, passes isValidSkinInfo, and does not map to a built-in id. A special id whose info
     * names "blue" becomes "blue" and so gets the defaults. If the info is missing or names a
     * non-built-in id, skinId returns to the special id and the default case runs. There a null
     * skinInfo changes nothing.
     */
    public TabBarConfig getSkinTabConfig() {
        String skinId = SkinManager2.getInstance().getCurrentSkinId();
        String currentSkinId = skinId;

        // 非原生皮肤查询对应的原生id，如不存在则沿用当前皮肤id
        SkinInfo skinInfo = null;
        if (!SkinManager2.getInstance().isBuiltInSkin(skinId)) {
            skinInfo = SkinManager.getInstance().getSkinInfo(skinId);
            // The assignment inside the condition replaces skinId with the id from SkinInfo. The
            // else branch undoes that assignment whenever the result is empty or not built-in.
            if (skinInfo != null && !TextUtils.isEmpty(skinId = skinInfo.getSkinId()) && SkinManager2.getInstance().isBuiltInSkin(skinId)) {
                // 取代皮肤id
            } else {
                // 恢复皮肤id
                skinId = currentSkinId;
            }
        }

        TabBarConfig config = new TabBarConfig();
        switch (skinId) {
            case "red":
                break;
            case "blue":
                break;
            case "orange":
                break;
            case "green":
                break;
            case "deepBlue":
                break;
            default:
                //需要放在default中做特殊皮肤的处理
                if (skinInfo != null && SkinManager.getInstance().isValidSkinInfo(skinInfo) && getAppContext() != null) {
                    // Only the channels set here are replaced. Channels the skin does not list,
                    // such as SHORT_VIDEO, keep the icons from the TabBarConfig constructor.
                    config.setContext(getAppContext())
                            .setIconSize(skinInfo.getIconSize())
                            .setRedDotLeftMargin(skinInfo.getRedDotLeftMargin())
                            .setRedDotVisible(skinInfo.isRedDotVisible())
                            .setLabelVisible(skinInfo.isLabelVisible())
                            .putTabIconsWithRefresh(ChannelType.HOME_PAGE, skinInfo.getHomeNormalIcon(), skinInfo.getHomeSelectedIcon(), skinInfo.getHomeRefreshIcon())
                            .putTabIcons(ChannelType.VIDEO, skinInfo.getVideoNormalIcon(), skinInfo.getVideoSelectedIcon())
                            .putTabIcons(ChannelType.FOLLOW, skinInfo.getFollowNormalIcon(), skinInfo.getFollowSelectedIcon())
                            .putTabIcons(ChannelType.THEME, skinInfo.getFollowNormalIcon(), skinInfo.getFollowSelectedIcon())
                            .putTabIcons(ChannelType.PROFILE, skinInfo.getProfileNormalIcon(), skinInfo.getProfileSelectedIcon());
                }
                break;
        }
        return config;
    }

    /**
     * Comes from SkinManager and may be null. Each special-skin branch checks it before loading
     * resources.
     */
    private Context getAppContext() {
        return SkinManager.getInstance().getContext();
    }

    /**
     * The light status bar and transparency follow FlagManager's flag for every skin. The first
     * switch turns the raw current id into a number, with -1 for anything that is not built-in.
     * The second switch leaves the built-in skins (0 to 4) as they are. For -1 it applies
     * SkinManager's channel info, including its own transparency, when that info exists and is
     * valid. For example, "orange" gives 3 and the style stays flag-based, while a special id with
     * valid channel info gets its background, colours and icons.
     */
    public ThemeStyle getSkinBarStyle() {
        String skinId = SkinManager2.getInstance().getCurrentSkinId();
        boolean chinaDragonFlagEnable = FlagManager.getInstance().isEnabled();
        ThemeStyle style = new ThemeStyle();

        if (chinaDragonFlagEnable) {
            style.setLightStatusBar(true);
            style.setTransparent(true);
        } else {
            style.setLightStatusBar(false);
            style.setTransparent(false);
        }

        int flag = -1;
        switch (skinId) {
            case "red":
                flag = 1;
                break;
            case "blue":
                flag = 0;
                break;
            case "orange":
                flag = 3;
                break;
            case "green":
                flag = 2;
                break;
            case "deepBlue":
                flag = 4;
                break;
            default:
                flag = -1;
                break;
        }
        switch (flag) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default:
                // 处理特殊皮肤逻辑
                SkinChannelInfo channelInfo = SkinManager.getInstance().getChannelInfo(skinId);
                if (channelInfo != null && SkinManager.getInstance().isValidChannelInfo(channelInfo) && getAppContext() != null) {
                    style.setBackground(ResourceUtil.getDrawable(getAppContext(), channelInfo.getBackgroundResId()))
                            .setPrimaryColor(channelInfo.getPrimaryColor())
                            .setTextColor(channelInfo.getTextColor())
                            .setSecondaryColor(channelInfo.getSecondaryColor())
                            .setIcon(ResourceUtil.getDrawable(getAppContext(), channelInfo.getIconResId()))
                            .setBottomIcon(ResourceUtil.getDrawableFor(getAppContext(), channelInfo.getBottomResId()))
                            .setTransparent(channelInfo.isTransparent());
                }
                break;
        }
        return style;
    }

    /**
     * True only when the flag is on and the raw current id is one of the five built-in skins. It
     * does not go through resolveSkinId, so a special skin always gives false.
     */
    public boolean isSkinSupported() {
        String skinId = SkinManager2.getInstance().getCurrentSkinId();
        boolean lightTransparentStatusBar = FlagManager.getInstance().isEnabled();

        boolean flag = false;
        switch (skinId) {
            case "red":
                flag = true;
                break;
            case "blue":
                flag = true;
                break;
            case "orange":
                flag = true;
                break;
            case "green":
                flag = true;
                break;
            case "deepBlue":
                flag = true;
                break;
            default:
                flag = false;
                break;
        }

        return lightTransparentStatusBar && flag;
    }

    /**
     * 获取皮肤样式名称
     */
    public String getSkinStyleName() {

        String result = "red";
        String skinId = resolveSkinId();
        switch (skinId) {
            case "red":
                result = "red";
                break;
            case "blue":
                result = "blue";
                break;
            case "orange":
                result = "orange";
                break;
            case "green":
                result = "green";
                break;
            case "deepBlue":
                result = "deep_blue";
                break;
            default:
                break;
        }

        return result;
    }


    /**
     * With the flag on, built-in skins get the plain white drawable for the current day or night
     * mode. With it off, they get their primary colour. fallback is computed before the switch
     * because the special branch needs it: a special id uses SkinManager's navigation background
     * when its id is not -1, and otherwise the same value a red skin would get.
     */
    public Drawable getSkinDrawable() {
        boolean themeEnable = FlagManager.getInstance().isEnabled();
        Drawable result;
        if (NightModeManager.getInstance().isNightMode()) {
            result = ResourceUtil.getColorDrawable(com.wellatro.ad.R.color.white_first_nt);
        } else {
            result = ResourceUtil.getColorDrawable(com.wellatro.ad.R.color.white_first);
        }
        Drawable fallback = themeEnable ? result : ResourceUtil.getColorDrawable(R.color.skin_primary_red);

        String skinId = SkinManager2.getInstance().getCurrentSkinId();
        switch (skinId) {
            case "red":
                result = themeEnable ? result : ResourceUtil.getColorDrawable(R.color.skin_primary_red);
                break;
            case "blue":
                result = themeEnable ? result : ResourceUtil.getColorDrawable(com.wellatro.ad.R.color.skin_primary_blue);
                break;
            case "orange":
                result = themeEnable ? result : ResourceUtil.getColorDrawable(com.wellatro.ad.R.color.skin_primary_orange);
                break;
            case "green":
                result = themeEnable ? result : ResourceUtil.getColorDrawable(com.wellatro.ad.R.color.skin_primary_green);
                break;
            case "deepBlue":
                result = themeEnable ? result : ResourceUtil.getColorDrawable(com.wellatro.ad.R.color.skin_primary_deepblue);
                break;
            default:
                SkinManager skinManager = SkinManager.getInstance();
                int bgId = skinManager.getNaviBgDrawableId(skinId);
                if (bgId != -1) {
                    result = skinManager.getContext().getResources().getDrawable(bgId);
                } else {
                    result = fallback;
                }
                break;
        }

        return result;
    }

    /**
     * Built-in ids have fixed Chinese names. Any other id takes its name from SkinManager, and an
     * id unknown to SkinManager may give an empty or null name.
     */
    public String getSkinDisplayName(String skinId) {
        String skinDisplayName = "";
        switch (skinId) {
            case "red":
                skinDisplayName = "经典红";
                break;
            case "blue":
                skinDisplayName = "经典蓝";
                break;
            case "orange":
                skinDisplayName = "太阳橙";
                break;
            case "green":
                skinDisplayName = "翡翠绿";
                break;
            case "deepBlue":
                skinDisplayName = "海军蓝";
                break;
            default:
                // 计算特殊皮肤名称
                SkinManager skinManager = SkinManager.getInstance();
                skinDisplayName = skinManager.getSkinName(skinId);
                break;
        }
        return skinDisplayName;
    }

    /**
     * Starts from a fixed team drawable and replaces it only when SkinManager reports a background
     * id other than -1 for the given skin.
     */
    public Drawable getTeamDrawable(String skinId) {
        Drawable result = ResourceUtil.getDrawable(R.drawable.team_russia);
        int teamId = SkinManager.getInstance().getChannelTeamBg(skinId);
        if (teamId != -1) {
            result = SkinManager.getInstance().getContext().getResources().getDrawable(teamId);
        }
        return result;
    }
}
