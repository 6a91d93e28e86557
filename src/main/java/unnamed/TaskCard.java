/*
 * Builds a task card from a JSON object. It reads image, title, summary, url, action name, done
 * flag and description after the shared news fields. Any non-null object yields a card.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class TaskCard extends NewsItem implements Serializable {
    public String summary = null;
    public String actionName = null;
    public String description = null;
    public int done = 0;

    @Override
    public NewsItem parse(@NonNull JSONObject obj) {
        return parseTask(obj);
    }

    public static TaskCard parseTask(JSONObject obj) {
        TaskCard card;
        if (obj == null) {
            card = null;
        } else {
            card = new TaskCard();
            NewsItem.parseFields(card, obj);
            // optString gives an empty string for each missing key, so these fields end up empty
            // rather than null.
            card.imageUrl = obj.optString("image");
            card.title = obj.optString("title");
            card.summary = obj.optString("summary");
            card.url = obj.optString("url");
            card.actionName = obj.optString("actionName");
            // done is 0 when the key is absent.
            card.done = obj.optInt("done");
            card.description = obj.optString("description");
        }
        return card;
    }
}
