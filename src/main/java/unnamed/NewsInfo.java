package unnamed;

import org.json.JSONObject;

/**
 * A news document as the feed and the comment answers send it: an article card read from its JSON.
 */
public class NewsInfo extends NewsItem2 {

    public static NewsInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        NewsInfo info = new NewsInfo();
        fill(json, info);
        return info;
    }

    /** Reads the article card fields into info. */
    public static void fill(JSONObject json, NewsInfo info) {
        NewsItem2.parseFields(info, json);
    }
}
