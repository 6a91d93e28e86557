package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class PlainCard extends NewsItem implements Serializable {
    @Override
    public NewsItem fromJson(@NonNull JSONObject jsonObject) {
        return parse(jsonObject);
    }

    /**
     * Always returns a new card built from base fields only.
     */
    public static PlainCard parse(JSONObject jo) {
        PlainCard card = new PlainCard();
        NewsItem.parseBase(card, jo);
        return card;
    }
}
