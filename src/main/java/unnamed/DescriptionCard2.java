/*
 * Parses a card holding one description string on top of the common NewsItem fields.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class DescriptionCard2 extends NewsItem implements Serializable {
    private String description;
    /**
     * Not read from JSON, so it stays 0 unless assigned elsewhere.
     */
    public int sortIndex = 0;

    public String getDescription() {
        return description;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public static DescriptionCard2 fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        DescriptionCard2 item = new DescriptionCard2();
        NewsItem.parseFields(item, object);
        item.description = object.optString("description");

        return item;
    }

}
