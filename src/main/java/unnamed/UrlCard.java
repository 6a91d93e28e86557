/*
 * Parses a card whose only extra field is "url". The constructor sets display type 15, and
 * fromJson returns null for null JSON or an empty or missing url.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class UrlCard extends NewsItem implements Serializable {
    public UrlCard() {
        displayType = 15;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return fromJson(json);
    }

    public static UrlCard fromJson(JSONObject json) {
        if (json != null) {
            UrlCard card = new UrlCard();
            parseFields(card, json);
            card.url = json.optString("url");
            if (!TextUtils.isEmpty(card.url)) {
                return card;
            }
        }
        return null;
    }
}
