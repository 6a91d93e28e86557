/*
 * Holds the look of one channel tab: icon and badge drawables, a layout, a label and an item type,
 * created only through the static factories. create uses the given resources, while createNormal
 * and createEmpty use -1 for no icon and no badge and differ only in layout. Each factory sets
 * itemType to 0 and leaves label null.
 */
package unnamed;

import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;

import com.wellatro.news.R;

public class ChannelTabStyle {
    @DrawableRes
    public int iconResId;
    @DrawableRes
    public int badgeResId;
    public int itemType;
    @LayoutRes
    public int layoutResId;
    public String label;

    private ChannelTabStyle() {}

    public static ChannelTabStyle create(@DrawableRes int iconResId, @DrawableRes int badgeResId, @LayoutRes int layoutResId) {
        ChannelTabStyle style = new ChannelTabStyle();
        style.itemType = 0;
        style.iconResId = iconResId;
        style.badgeResId = badgeResId;
        style.layoutResId = layoutResId;
        return style;
    }

    public static ChannelTabStyle createNormal() {
        ChannelTabStyle style = new ChannelTabStyle();
        style.itemType = 0;
        style.iconResId = -1;
        style.badgeResId = -1;
        style.layoutResId = R.layout.navi_item_normal_channel;
        return style;
    }

    public static ChannelTabStyle createEmpty() {
        ChannelTabStyle style = new ChannelTabStyle();
        style.itemType = 0;
        style.iconResId = -1;
        style.badgeResId = -1;
        style.layoutResId = R.layout.navi_item_popular_wave_empty_channel;
        return style;
    }
}
