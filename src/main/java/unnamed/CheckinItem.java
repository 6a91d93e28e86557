/*
 * Parses a check-in card: the common NewsItem fields, then text, date and location. url is read
 * from the same object, replacing whatever parseFields left there.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class CheckinItem extends NewsItem implements Serializable {

    public String text = null;
    public String date = null;
    public String location = null;

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }


    public static CheckinItem fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        CheckinItem item = new CheckinItem();
        NewsItem.parseFields(item, object);

        // Missing keys become empty strings.
        item.text = object.optString("text");
        item.date = object.optString("date");
        item.location = object.optString("location");
        item.url = object.optString("url");

        return item;
    }
}
