/*
 * Routes by "display_scope": "wemedia" goes to the we-media video parser and "theme_channel" to
 * the theme gallery card parser. Any other value, including a missing scope read as "", goes to
 * the document card parser. The matches are exact and case-sensitive.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class WemediaOrThemeCardParser implements JsonParser {
    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return parseWemediaOrTheme(json);
    }

    public static NewsItem parseWemediaOrTheme(@NonNull JSONObject json) {
        String scope = json.optString("display_scope", "");
        NewsItem newsItem = null;
        // 根据display_scope区分
        if ("wemedia".equals(scope)) {          //WeMedia
            newsItem = WemediaVideo.fromJson(json);
        } else if ("theme_channel".equals(scope)) {  //主题频道
            newsItem = ThemeGalleryCard.fromJson(json);
        } else {
            newsItem = DocumentCard.fromJson(json);
        }
        return newsItem;
    }
}
