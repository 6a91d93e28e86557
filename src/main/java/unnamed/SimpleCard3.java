/*
 * Builds a plain card carrying only the shared NewsItem fields parsed from JSON; a null object
 * gives null, and parse routes to the same fromJson.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class SimpleCard3 extends NewsItem implements Serializable {

    public static SimpleCard3 fromJson(JSONObject json) {
        if (json == null) return null;
        SimpleCard3 card = new SimpleCard3();
        NewsItem.parseFields(card, json);
        return card;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject object) {
        return fromJson(object);
    }
}
