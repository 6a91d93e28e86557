package unnamed;

import org.json.JSONObject;

/**
 * A picture gallery shown in the scope of a theme channel ("display_scope" theme_channel); its
 * displayType picks the big picture (49) or one-left-two-right (58) layout. Its channel is the
 * theme of its "theme_info"; display_flag 1 shows the theme's header above it.
 */
public class ThemeGalleryCard extends DocumentCard implements ThemeCard2 {
    public boolean displayFlag;

    public static ThemeGalleryCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ThemeGalleryCard card = new ThemeGalleryCard();
        DocumentCard.fill(json, card);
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
