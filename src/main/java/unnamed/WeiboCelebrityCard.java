package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * A celebrity's weibo post with its pictures, shown with a we-media header.
 */
public class WeiboCelebrityCard extends TweetItem {

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        WeiboCelebrityCard card = new WeiboCelebrityCard();
        TweetItem.parseFields(card, json);
        card.onParsed();
        return card;
    }
}
