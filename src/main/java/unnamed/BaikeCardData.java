package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An encyclopedia entry: its picture, summary and link, and up to four tabs that open its sections.
 */
public class BaikeCardData extends NewsItem {

    /** One section of the entry: its name and the page it opens. */
    public static class Tab {
        private final String name;
        private final String url;

        public Tab(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    public String itemId;
    public String impressionId;
    public String linkUrl;
    /** The ctype the card is reported under. */
    public String contentType;
    public int cardPosition;
    public List<Tab> tabs = new ArrayList<>();

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        BaikeCardData card = new BaikeCardData();
        parseFields(card, json);
        card.itemId = card.docId;
        card.impressionId = card.impId;
        card.linkUrl = card.url;
        card.contentType = card.cardType;
        JSONArray tabArray = json.optJSONArray("tabs");
        if (tabArray != null) {
            for (int i = 0; i < tabArray.length(); i++) {
                JSONObject tab = tabArray.optJSONObject(i);
                if (tab != null) {
                    card.tabs.add(new Tab(tab.optString("name"), tab.optString("url")));
                }
            }
        }
        return card;
    }
}
