package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * A celebrity's weibo post with its pictures, shown with a we-media header.
 */
public class WeiboCelebrityCard extends NewsItem2 {

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        WeiboCelebrityCard card = new WeiboCelebrityCard();
        NewsItem2.parseFields(card, json);
        card.onParsed();
        return card;
    }
}
