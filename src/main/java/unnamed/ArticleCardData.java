package unnamed;

import org.json.JSONObject;

/**
 * An article shown in the scope of a theme channel ("display_scope" theme_channel). Its channel
 * is the theme of its "theme_info"; display_flag 1 shows the theme's header above it.
 */
public class ArticleCardData extends NewsInfo implements ThemeCard2 {
    public boolean displayFlag;

    public static ArticleCardData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ArticleCardData card = new ArticleCardData();
        NewsInfo.fill(json, card);
        card.displayFlag = json.optInt("display_flag", 0) == 1;
        return card;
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
