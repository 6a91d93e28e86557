package unnamed;

import org.json.JSONObject;

/**
 * A live video card of the theme channel scope ("display_scope" theme_channel). Its channel is
 * the theme of its "theme_info"; display_flag 1 shows the theme's header above it.
 */
public class ThemeChannelListItem extends ThemeLiveVideoCard {
    public boolean displayFlag;

    public static ThemeChannelListItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ThemeChannelListItem item = new ThemeChannelListItem();
        ArticleCard2.parseArticle(item, json);
        item.displayFlag = json.optInt("display_flag", 0) == 1;
        return item;
    }

    @Override
    public Channel getChannel() {
        return themeInfo == null ? null : ThemeChannelItem.themeChannel(themeInfo);
    }

    @Override
    public boolean isVisible() {
        return displayFlag;
    }
}
