package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Recommended apps shown in one horizontal row under a title.
 */
public class RecommendedAppsInHorizontalCard extends NewsItem {
    public String cardTitle;
    private final ArrayList<ChannelCard> apps = new ArrayList<>();

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        RecommendedAppsInHorizontalCard card = new RecommendedAppsInHorizontalCard();
        parseFields(card, json);
        card.cardTitle = json.optString("card_title", card.title);
        JSONArray apps = json.optJSONArray("apps");
        if (apps != null) {
            for (int i = 0; i < apps.length(); i++) {
                ChannelCard app = ChannelCard.parse(card.channelId, card.fromId, card.categoryId, apps.optJSONObject(i));
                if (app != null) {
                    card.apps.add(app);
                }
            }
        }
        return card;
    }

    public ArrayList<ChannelCard> getApps() {
        return apps;
    }
}
