/*
 * Builds a card from the common NewsItem fields only; nothing specific to QAListCard is parsed
 * here.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class ExtraCard extends QAListCard {
    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        ExtraCard card = new ExtraCard();
        NewsItem.parseFields(card, jsonObject);
        return card;
    }
}
