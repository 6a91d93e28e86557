/*
 * Parses a channel list card: common fields, the "channels" array, a display style that defaults
 * to "tab", the explore flag and reason, and button info. fillItems then converts each object in
 * the array to a ChannelInfo. Unlike the group card, no entries are filtered, and isValid always
 * accepts the card.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class ChannelListCard extends BaseCardList<ChannelInfo> implements Serializable {

    public String displayStyle;
    public boolean showExplore;
    public String exploreReason;

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return parseList(json);
    }

    public static ChannelListCard parseList(JSONObject json) {
        ChannelListCard card = null;

        if (json != null) {
            card = new ChannelListCard();
            parseCardList(card, json);

            // items is created before fillItems appends to it.
            card.items = new ArrayList<>();
            card.itemsJson = json.optJSONArray("channels");
            card.displayStyle = json.optString("displayStyle", "tab");
            card.showExplore = JsonUtil.optBoolean(json, "show_explore", false);
            card.exploreReason = JsonUtil.optString(json, "show_explore_reason");
            ButtonInfo.parseInto(card, json);
            // Only for the "channellist_actor_navigation" card, an empty display name falls back
            // to the extra info name.
            if (card.docId.equals("channellist_actor_navigation") && TextUtils.isEmpty(card.extraInfo.displayName) && !TextUtils.isEmpty(card.extraInfo.name)) {
                card.extraInfo.displayName = card.extraInfo.name;
            }

            card.fillItems();
        }
        return card;
    }

    @Override
    public void fillItems() {
        if (null != itemsJson) {
            for (int i = 0; i < itemsJson.length(); i++) {

                JSONObject object = itemsJson.optJSONObject(i);

                if (object != null) {
                    ChannelInfo channelInfo = ChannelInfo.fromJson(object);

                    if (channelInfo != null) {
                        items.add(channelInfo);

                    }
                }
            }
        }
    }

    @Override
    public void addItem(NewsItem card, int offset) {

    }

    @Override
    public boolean isValid() {
        return true;
    }
}
