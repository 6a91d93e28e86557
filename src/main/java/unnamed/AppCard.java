/*
 * Parses an app card from JSON and keeps it only if isValid accepts it. The image, name, summary,
 * id and type strings must be non-empty, both type codes must differ from -1, and at least one
 * channel must parse. A card that fails is returned as null, which callers must treat as "drop
 * this card".
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppCard extends NewsItem implements Serializable {
    public String image = null;
    public String name = null;
    public String summary = null;
    public String type = null;
    public int appCardType = -1;
    public ArrayList<Channel> channels = null;
    public boolean hasAdded = false;
    public String updateQuantity = null;

    @Override
    public NewsItem parse(@NonNull JSONObject cardJson) {
        return fromJson(cardJson);
    }

    public static AppCard fromJson(JSONObject cardJson) {
        if (cardJson == null) {
            return null;
        }

        AppCard item = new AppCard();
        NewsItem.parseFields(item, cardJson);
        item.image = cardJson.optString("image");
        item.name = cardJson.optString("name");
        item.summary = cardJson.optString("summary");
        // Overwrites any docId that parseFields may have set with the card's "id" value.
        item.docId = cardJson.optString("id");
        item.type = cardJson.optString("type");
        // optInt returns 0 for a missing key, so appCardType stays -1 only when the JSON itself
        // holds -1. That is the only case the -1 check in isValid catches.
        item.appCardType = cardJson.optInt("appcard_type");
        item.hasAdded = cardJson.optBoolean("has_added");
        item.updateQuantity = cardJson.optString("update_quantity");
        JSONArray channelArray = cardJson.optJSONArray("channels");
        if (channelArray != null) {
            item.channels = new ArrayList<>();
            for (int i = 0; i < channelArray.length(); i++) {
                // Non-object entries and entries that Channel.parse rejects are skipped. A
                // channels array made only of bad entries leaves an empty list, which fails
                // validation.
                JSONObject channelObject = channelArray.optJSONObject(i);
                if (channelObject != null) {
                    Channel channel = Channel.parse(channelObject);
                    if (channel != null) {
                        item.channels.add(channel);
                    }
                }
            }
        }

        if (!isValid(item)) {
            item = null;
        }

        return item;
    }

    private static boolean isValid(AppCard card) {
        // The cast reads the type field inherited from NewsItem, which is a different field from
        // the String type declared in this class.
        return card != null && !TextUtils.isEmpty(card.image)
                && !TextUtils.isEmpty(card.name)
                && !TextUtils.isEmpty(card.summary)
                && !TextUtils.isEmpty(card.docId)
                && !TextUtils.isEmpty(card.type)
                && ((NewsItem) card).type != -1
                && card.appCardType != -1
                && card.channels != null
                && card.channels.size() > 0;
    }

}
