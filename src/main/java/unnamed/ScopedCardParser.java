/*
 * Routes by "display_scope": "wemedia" goes to WemediaNews, "theme_channel" in any letter case to
 * ArticleCardData, and everything else to NewsItem2. onParsed is then called on whichever result
 * is non-null before it is returned.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class ScopedCardParser implements JsonParser{

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return parseScoped(json);
    }

    public static NewsItem parseScoped(JSONObject json){
        String scope = json.optString("display_scope", "");
        NewsItem2 newsItem2 = null;
        if ("wemedia".equals(scope)) {
            // wemedia scope
            newsItem2 = WemediaNews.fromJson(json);
        } else if ("theme_channel".equalsIgnoreCase(scope)) {
            // theme channel scope
            newsItem2 = ArticleCardData.fromJson(json);
        } else {
            // general scope
            newsItem2 = NewsItem2.fromJson(json);
        }
        if (newsItem2 != null) {
            newsItem2.onParsed();
        }
        return newsItem2;
    }
}
