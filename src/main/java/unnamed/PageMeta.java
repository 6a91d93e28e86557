package unnamed;

import org.json.JSONObject;

/**
 * The theme a card stands for (its "theme_info"), with the name and type that logs and shares
 * carry. A missing object gives an empty meta, so views can read its fields.
 */
public class PageMeta extends NewsItem.ThemeInfo {
    public String name;
    public String type;
    public String description;
    /** Tag shown on the theme's topics, and how many documents the theme holds. */
    public String tagName;
    public int count;

    public static PageMeta parse(JSONObject obj) {
        return fromJson(obj);
    }

    public static PageMeta fromJson(JSONObject json) {
        PageMeta meta = new PageMeta();
        if (json == null) {
            return meta;
        }
        meta.name = json.optString("name");
        meta.type = json.optString("type");
        meta.description = json.optString("description");
        meta.tagName = json.optString("tagName");
        meta.count = json.optInt("count");
        meta.title = json.optString("title");
        meta.subTitle = json.optString("subTitle");
        meta.fromId = json.optString("fromId");
        meta.source = json.optString("source");
        meta.image = json.optString("image");
        meta.openType = json.optString("openType");
        meta.iconUrl = json.optString("iconUrl");
        meta.headlineIconUrl = json.optString("headlineIconUrl");
        meta.backgroundUrl = json.optString("backgroundUrl");
        meta.footerTip = json.optString("footerTip");
        return meta;
    }
}
