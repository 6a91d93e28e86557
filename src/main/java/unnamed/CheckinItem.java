package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class CheckinItem extends NewsItem implements Serializable {

    public String text = null;
    public String date = null;
    public String location = null;

    @Override
    public NewsItem fromJson(@NonNull JSONObject jsonObject) {
        return parse(jsonObject);
    }


    /**
     * Null input gives null. Missing text, date, location or url become empty strings. url
     * overwrites whatever parseBase set.
     */
    public static CheckinItem parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        CheckinItem item = new CheckinItem();
        NewsItem.parseBase(item, object);

        item.text = object.optString("text");
        item.date = object.optString("date");
        item.location = object.optString("location");
        item.url = object.optString("url");

        return item;
    }
}
