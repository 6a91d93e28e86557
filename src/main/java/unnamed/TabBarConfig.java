/*
 * Holds the bottom tab bar's look: icon size, red-dot margin and visibility, label visibility, a
 * normal and a selected icon for each channel, and one refresh icon. The constructor fills in the
 * app defaults through the same chained setters that callers use to override them. Drawables are
 * loaded at the moment they are put, using the context stored at that point, and getters for
 * missing channels return the home icons instead of null.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.wellatro.news.R;

import java.util.HashMap;

public class TabBarConfig {
    public static String TAG = "SkinHomeBottomTabData";

    private Context context;
    private int iconSize;
    private int redDotLeftMargin;
    private boolean redDotVisible = true;
    private boolean labelVisible = true;
    private HashMap<ChannelType, Drawable> normalIcons = new HashMap<>();
    private HashMap<ChannelType, Drawable> selectedIcons = new HashMap<>();
    private Drawable refreshIcon;

    /**
     * setContext is called first because every putTabIcons call loads its drawables through the
     * context field immediately. Putting icons before a context is set would load them with no
     * context.
     */
    public TabBarConfig() {
        setContext(ClientInfoManager.getInstance().getContext())
                .setIconSize(ScreenUtil.getDimen(R.dimen.bottom_app_size))
                .setRedDotLeftMargin(ScreenUtil.getDimen(R.dimen.home_bottom_red_dot_left_margin))
                .setRedDotVisible(true)
                .setLabelVisible(true)
                .putTabIconsWithRefresh(ChannelType.HOME_PAGE, R.drawable.tab_home, R.drawable.tab_home_h, R.drawable.tab_refresh_h)
                .putTabIcons(ChannelType.VIDEO, R.drawable.tab_video, R.drawable.tab_video_h)
                .putTabIcons(ChannelType.FOLLOW, R.drawable.tab_follow, R.drawable.tab_follow_h)
                .putTabIcons(ChannelType.PROFILE, R.drawable.tab_profile, R.drawable.tab_profile_h)
                .putTabIcons(ChannelType.THEME, R.drawable.tab_theme, R.drawable.tab_theme_h)
                .putTabIcons(ChannelType.SHORT_VIDEO, R.drawable.tab_short_video, R.drawable.tab_short_video_h);
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getRedDotLeftMargin() {
        return redDotLeftMargin;
    }

    public boolean isRedDotVisible() {
        return redDotVisible;
    }

    public boolean isLabelVisible() {
        return labelVisible;
    }

    public Drawable getRefreshIcon() {
        return refreshIcon;
    }

    public TabBarConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public TabBarConfig setRedDotVisible(boolean redDotVisible) {
        this.redDotVisible = redDotVisible;
        return this;
    }

    public TabBarConfig setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
        return this;
    }

    public TabBarConfig setIconSize(int iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    public TabBarConfig setRedDotLeftMargin(int redDotLeftMargin) {
        this.redDotLeftMargin = redDotLeftMargin;
        return this;
    }

    /**
     * Each call replaces both icons for the channel, so a later call for the same channel wins.
     */
    public TabBarConfig putTabIcons(ChannelType channel, int normalIcon, int selectedIcon) {
        normalIcons.put(channel, loadDrawable(normalIcon));
        selectedIcons.put(channel, loadDrawable(selectedIcon));
        return this;
    }

    /**
     * There is a single refresh icon rather than one per channel. Each call to this method
     * replaces it.
     */
    public TabBarConfig putTabIconsWithRefresh(ChannelType channel, int normalIcon, int selectedIcon, int refreshIcon) {
        normalIcons.put(channel, loadDrawable(normalIcon));
        selectedIcons.put(channel, loadDrawable(selectedIcon));
        this.refreshIcon = loadDrawable(refreshIcon);
        return this;
    }

    /**
     * A channel that has no entry gets the home tab icon rather than null, and getSelectedIcon
     * below does the same with the selected home icon.
     */
    public Drawable getNormalIcon(ChannelType channel) {
        Drawable drawable = normalIcons.get(channel);
        return drawable == null ? ResourceUtil.getDrawable(R.drawable.tab_home) : drawable;
    }

    public Drawable getSelectedIcon(ChannelType channel) {
        Drawable drawable = selectedIcons.get(channel);
        return drawable == null ? ResourceUtil.getDrawable(R.drawable.tab_home_h) : drawable;
    }

    /**
     * Uses the context as it is when called. Icons added after setContext changes are loaded from
     * the new context, while icons already loaded are kept.
     */
    private Drawable loadDrawable(int resId) {
        return ResourceUtil.getDrawable(context, resId);
    }
}
