package unnamed;

import org.json.JSONObject;

/**
 * A short post of the theme channel scope ("display_scope" theme_channel) read as an article. Its
 * channel is the theme of its "theme_info"; display_flag 1 shows the theme's header above it.
 */
public class ThemeChannelItem extends ArticleDetail implements ThemeCard2 {
    public boolean displayFlag;

    public static ThemeChannelItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ThemeChannelItem item = new ThemeChannelItem();
        ArticleDetail.populate(json, item);
        item.displayFlag = json.optInt("display_flag", 0) == 1;
        return item;
    }

    /** The channel a theme stands for: its fromId as id, its title as name. */
    static Channel themeChannel(NewsItem.ThemeInfo theme) {
        Channel channel = new Channel();
        channel.channelId = theme.fromId;
        channel.fromId = theme.fromId;
        channel.name = theme.title;
        channel.image = theme.image;
        return channel;
    }

    @Override
    public Channel getChannel() {
        return themeInfo == null ? null : themeChannel(themeInfo);
    }

    @Override
    public boolean isVisible() {
        return displayFlag;
    }
}
