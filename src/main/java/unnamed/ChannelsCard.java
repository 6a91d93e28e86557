/*
 * Parses a card listing channels plus a description. The whole card is dropped (null is returned)
 * unless at least four channels come out of the "channels" array.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelsCard extends NewsItem implements Serializable {

    private List<Channel> channels;
    private String description;

    public String getDescription() {
        return description;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public static ChannelsCard fromJson(JSONObject json) {
        if (json == null) return null;
        ChannelsCard card = new ChannelsCard();
        NewsItem.parseFields(card, json);
        card.description = json.optString("description");
        JSONArray channelArray = json.optJSONArray("channels");
        if (channelArray != null) {
            int length = channelArray.length();
            card.channels = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                JSONObject channelObj = channelArray.optJSONObject(i);
                // Entries that aren't JSON objects are skipped, so they don't count toward the
                // minimum.
                if (channelObj != null) {
                    card.channels.add(Channel.parse(channelObj));
                }
            }
        }
        // A missing "channels" array leaves channels null and the card rejected. For example, five
        // entries with one non-object give four channels, just enough.
        if (card.channels != null && card.channels.size() >= 4) {
            return card;
        }
        return null;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject object) {
        return fromJson(object);
    }
}
