package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Channels recommended for subscription; a top card is shown at the head of the list.
 */
public class RecommendChannelCard extends NewsItem {
    public List<ChannelInfo> channels = new ArrayList<>();
    public boolean top;
    public String cardMeta;

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        RecommendChannelCard card = new RecommendChannelCard();
        parseFields(card, json);
        card.top = json.optBoolean("top");
        card.cardMeta = card.logMeta;
        JSONArray channels = json.optJSONArray("channels");
        if (channels != null) {
            for (int i = 0; i < channels.length(); i++) {
                ChannelInfo channel = ChannelInfo.fromJson(channels.optJSONObject(i));
                if (channel != null) {
                    card.channels.add(channel);
                }
            }
        }
        return card;
    }
}
