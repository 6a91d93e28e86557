/*
 * Builds a topic card from JSON using only the ArticleItem fields, cast to NewsItem to pick that
 * parseFields overload; a null object gives null.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class TopicCard extends ArticleItem implements Serializable {

    public static TopicCard fromJson(JSONObject json) {
        if (json == null) return null;
        TopicCard card = new TopicCard();
        ArticleItem.parseFields((NewsItem) card, json);
        return card;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject object) {
        return fromJson(object);
    }
}
