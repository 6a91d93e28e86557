/*
 * Routes by "display_scope" and "from": a "wemedia" scope goes to the we-media gallery parser, and
 * a scope or from of exactly "ugc" goes to the comment item parser. Everything else goes to the
 * news article parser. The we-media check runs first.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class ScopeUgcCardParser implements JsonParser {
    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return parseScopeUgc(json);
    }

    public static NewsItem parseScopeUgc(JSONObject json) {
        String scope = json.optString("display_scope", "");
        String from = json.optString("from", "");
        NewsItem newsItem = null;

        if ("wemedia".equals(scope)) {
            newsItem = WemediaGallery.parseWemediaGallery(json);
        } else if ("ugc".equals(scope) || "ugc".equals(from)) {//UGC
            newsItem = CommentItem4.fromJson(json);
        } else {
            newsItem = NewsArticle.fromJson(json);
        }
        return newsItem;
    }
}
