/*
 * Parses a channel list with optional search bar settings. fromJson creates the item list, runs
 * the shared card-list parsing and reads the description and search options. parseItems then
 * converts each object in "channels" into a ChannelInfo.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class SearchableChannelList extends BaseCardList<ChannelInfo> implements Serializable {
    public boolean showSearchBar = false;
    public String searchHint = null;
    public String description = null;

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public static SearchableChannelList fromJson(JSONObject source) {
        if (source == null) {
            return null;
        }

        SearchableChannelList data = new SearchableChannelList();
        // Created before parseCardList, whereas SportsChannelList replaces its list afterwards.
        data.items = new ArrayList<>();
        parseCardList(data, source);

        data.description = source.optString("description", "");
        data.showSearchBar = source.optBoolean("show_search_bar", false);
        // No default is given, so a missing hint becomes an empty string rather than null.
        data.searchHint = source.optString("show_search_hint");

        data.itemsJson = source.optJSONArray("channels");
        data.parseItems();

        return data;
    }

    @Override
    public void parseItems() {
        if (itemsJson == null) return;
        // Entries that are not objects, or that ChannelInfo.fromJson returns null for, are
        // skipped.
        for (int i = 0; i < itemsJson.length(); i++) {
            JSONObject subChannelJson = itemsJson.optJSONObject(i);
            if (subChannelJson == null) continue;
            ChannelInfo channel = ChannelInfo.fromJson(subChannelJson);
            if (channel != null) items.add(channel);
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
