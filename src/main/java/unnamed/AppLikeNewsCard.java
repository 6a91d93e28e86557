package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * An app recommendation drawn like a news card (ctypes recommend_appcard_view_newslike and
 * recommend_appcard_add_newslike); a click opens the home page at the card's channel group.
 */
public class AppLikeNewsCard extends ArticleItem {

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        AppLikeNewsCard card = new AppLikeNewsCard();
        parseFields(card, json);
        return card;
    }
}
