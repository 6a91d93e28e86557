package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Web search results for a keyword, shown as result rows or, in web mode, as the page of the
 * first ("onebox") result. useWebView and webMode both hold the web mode.
 */
public class QihuCard extends NewsItem {
    public String keyword;
    public String moreUrl;
    public boolean webMode;
    public boolean useWebView;
    public List<Item> items = new ArrayList<>();

    /** One search result. */
    public static class QihuCardItem implements Serializable {
        public String title;
        public String content;
        public String source;
        public String url;
        public String type;
        public String oneboxType;
    }

    /** The result rows name the result Item. */
    public static class Item extends QihuCardItem {
    }

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        QihuCard card = new QihuCard();
        parseFields(card, json);
        card.keyword = json.optString("keyword");
        card.moreUrl = json.optString("more_url");
        card.webMode = json.optBoolean("web_mode");
        card.useWebView = card.webMode;
        JSONArray results = json.optJSONArray("results");
        if (results != null) {
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.optJSONObject(i);
                if (result != null) {
                    Item item = new Item();
                    item.title = result.optString("title");
                    item.content = result.optString("content");
                    item.source = result.optString("source");
                    item.url = result.optString("url");
                    item.type = result.optString("type");
                    item.oneboxType = result.optString("onebox_type");
                    card.items.add(item);
                }
            }
        }
        return card;
    }
}
