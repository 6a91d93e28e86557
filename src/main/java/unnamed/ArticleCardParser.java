/*
 * Picks the parser for an article-like JSON object, checking "display_scope" first. Only when the
 * scope is neither "wemedia" nor "theme_channel" does the numeric "dtype" choose: 26 goes to the
 * we-media card parser and every other value to the article card parser. parse just delegates to
 * the static method.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class ArticleCardParser implements JsonParser {
    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return parseByDtype(json);
    }

    public static NewsItem parseByDtype(@NonNull JSONObject json) {
        // optInt yields 0 when "dtype" is absent, so such objects fall to the default article
        // branch.
        int dtype = json.optInt("dtype");
        String scope = json.optString("display_scope", "");
        NewsItem newsItem = null;

        // 根据display_scope区分
        if ("wemedia".equals(scope)) {       //wemedia
            newsItem = WemediaLiveItem.parseWemediaLiveItem(json);
        } else if ("theme_channel".equals(scope)) {  //主题频道
            newsItem = ThemeChannelListItem.fromJson(json);
        } else {  //Non-WeMedia
            switch (dtype) {
                case 26:
                    newsItem = WeMediaCard2.parseWeMediaCard(json);
                    break;
                default:
                    newsItem = ArticleCard2.fromJson(json);
                    break;
            }
        }
        return newsItem;
    }
}
