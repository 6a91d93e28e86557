/*
 * A DocumentCard2 whose type is set to 110 by its constructor. parse fills a new instance through
 * DocumentCard2.populate and leaves the receiver untouched.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class TypedCard extends DocumentCard2 {
    public TypedCard() {
        this.type = 110;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject obj) {
        TypedCard card = new TypedCard();
        DocumentCard2.populate(card, obj);
        return card;
    }

}
