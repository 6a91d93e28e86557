package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * A card that belongs to a channel group (an app group); a list keeps it only while the user's
 * channel store holds that group. The group comes in the card's "group" object, as with GroupCard.
 */
public class SubscribeGroup extends NewsItem {

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        SubscribeGroup card = new SubscribeGroup();
        parseGroup(card, json);
        return card;
    }

    static void parseGroup(NewsItem card, JSONObject json) {
        parseFields(card, json);
        JSONObject group = json.optJSONObject("group");
        if (group != null) {
            card.groupId = group.optString("id", null);
        }
    }
}
