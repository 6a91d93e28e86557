/*
 * Routes by "display_scope": "theme_channel" goes to the theme channel item parser and "wemedia"
 * to the we-media article parser. A "ugc" scope in any letter case, or a "from" of exactly "ugc",
 * goes to the reply item parser, and everything else to the article detail parser. The checks run
 * in that order, so a we-media scope wins over a "ugc" from.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class ScopeCardParser implements JsonParser{

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return parseScope(json);
    }

    public static NewsItem parseScope(JSONObject json) {
        String scope = json.optString("display_scope", "");
        String from = json.optString("from", "");
        NewsItem newsItem = null;

        if ("theme_channel".equals(scope)) {
            newsItem = ThemeChannelItem.fromJson(json);
        } else if ("wemedia".equals(scope)) {
            newsItem = WemediaArticle.parseWemediaArticle(json);
        } else if ("ugc".equalsIgnoreCase(scope) || "ugc".equals(from)) {//UGC
            newsItem = ReplyItem.fromJson(json);
        } else {
            newsItem = ArticleDetail.fromJson(json);
        }
        return newsItem;
    }
}
