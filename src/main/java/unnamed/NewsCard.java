package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A recommended article, shown as a best-article card: from the feed or from the
 * channel/recommend-news-card answer.
 */
public class NewsCard extends NewsItem2 {

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return parse(json, true);
    }

    /** Reads the card; onParsed runs only when notify is set. Null for null json. */
    public static NewsCard parse(JSONObject json, boolean notify) {
        if (json == null) {
            return null;
        }
        NewsCard card = new NewsCard();
        NewsItem2.parseFields(card, json);
        if (notify) {
            card.onParsed();
        }
        return card;
    }

    /** The recommended document's id; empty when the answer held none. */
    public String getResult() {
        return TextUtils.isEmpty(docId) ? "" : docId;
    }

    /**
     * An article of a we-media account, as a row of the account's article list; its displayType
     * picks the row layout.
     */
    public static class WeMediaItem extends NewsItem2 {
    }
}
