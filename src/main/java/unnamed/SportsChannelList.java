/*
 * Parses a list of sports match cards from the "matches" array, together with a landing URL that
 * each match uses to build its share URL. fromJson sets the landing URL first, falling back to a
 * built-in default when the JSON gives none, so parseItems can pass it to every parsed MatchCard.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class SportsChannelList extends BaseCardList<MatchCard> implements Serializable {
    public String landingUrl;

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public static SportsChannelList fromJson(JSONObject source) {
        if (source == null) {
            return null;
        }

        SportsChannelList data = new SportsChannelList();
        data.landingUrl = source.optString("landing_url");
        if (TextUtils.isEmpty(data.landingUrl)) {
            data.landingUrl = "http://m.portal.example/client/sports";
        }

        parseCardList(data, source);
        // Assigned after parseCardList, so the list starts empty before the matches are parsed.
        data.items = new ArrayList<>();

        data.itemsJson = source.optJSONArray("matches");
        data.parseItems();

        return data;
    }

    @Override
    public void parseItems() {
        if (itemsJson == null) return;
        for (int i = 0; i < itemsJson.length(); i++) {
            JSONObject subCardJson = itemsJson.optJSONObject(i);
            // Non-object entries and matches that MatchCard.parseMatch returns null for are
            // skipped.
            if (subCardJson == null) continue;
            MatchCard subCard = MatchCard.parseMatch(subCardJson);
            if (subCard != null) {
                subCard.buildShareUrl(landingUrl);
                items.add(subCard);
            }
        }
    }

    @Override
    public void addItem(NewsItem newsItem, int position) {
    }

    @Override
    public boolean hasItems() {
        return getItemCount() > 0;
    }
}
