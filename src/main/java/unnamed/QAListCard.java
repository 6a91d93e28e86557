package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * A question card: the question and how many answers it has. ExtraCard builds its own kind
 * through fromJson.
 */
public class QAListCard extends NewsItem {
    public int answerCount;
    /** Set when a divider is drawn under the card, as inside a question list. */
    public boolean hasDivider;

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return fromJson(json);
    }

    public NewsItem fromJson(@NonNull JSONObject json) {
        QAListCard card = new QAListCard();
        parseFields(card, json);
        card.answerCount = json.optInt("answer_count");
        card.hasDivider = json.optBoolean("has_divider");
        return card;
    }
}
