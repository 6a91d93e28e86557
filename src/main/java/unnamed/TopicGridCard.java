package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * A card of type 109; only its shared card fields are read.
 */
public class TopicGridCard extends NewsItem {

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        TopicGridCard card = new TopicGridCard();
        parseFields(card, json);
        return card;
    }
}
