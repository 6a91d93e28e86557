/*
 * Parses a card that carries only the common NewsItem fields, reading nothing else from the JSON
 * object.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class PlainCard extends NewsItem implements Serializable {
    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public static PlainCard fromJson(JSONObject jo) {
        PlainCard card = new PlainCard();
        NewsItem.parseFields(card, jo);
        return card;
    }
}
