/*
 * Parses a channel search result whose "type" is "channel" (searchType 61) or "keyword"
 * (searchType 62). Any other type, or a missing "channel" object, yields null. Channel results
 * need fromId, name and type; keyword results need only a name. The values read are copied into
 * the Channel object, and names from "columns" are collected.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelSearchCard extends ArticleItem {
    //search type, 61表示频道类型，62表示关键字搜索类型
    public int searchType;
    public boolean showBadge = true;
    public boolean hideBadge = true;
    public ArrayList<String> columns;
    public String channelImage;
    public boolean hasAdded;
    public Channel channelInfo = new Channel();
    public NewsItem wrappedCard;
    public String channelId;
    public String channelName;
    public String channelType;


    public static ChannelSearchCard parseSearch(JSONObject json) {
        if (json != null) {
            ChannelSearchCard card = new ChannelSearchCard();

            parseFields(card, json);

            String type = json.optString("type");
            // optString returns "" for a missing key, so it is the isEmpty test that rejects it.
            if (type == null || TextUtils.isEmpty(type)) {
                return null;
            } else if (TextUtils.equals("channel", type)) {
                card.searchType = 61;
            } else if (TextUtils.equals("keyword", type)) {
                card.searchType = 62;
            } else {
                return null;
            }

            JSONObject channelJson = json.optJSONObject("channel");

            if (channelJson == null) {
                return null;
            }

            // For keyword results, channelId, channelType and channelImage stay null, and those
            // nulls are copied into channelInfo below.
            if (card.searchType == 61) {
                card.channelId = channelJson.optString("fromId");
                card.channelName = channelJson.optString("name");
                card.channelType = channelJson.optString("type");
                card.channelImage = channelJson.optString("image");
                card.hasAdded = channelJson.optBoolean("has_added");
                if (isBlank(card.channelId) || isBlank(card.channelName) || isBlank(card.channelType)) {
                    return null;
                }
            } else if (card.searchType == 62) {
                card.channelName = channelJson.optString("name");
                card.hasAdded = channelJson.optBoolean("has_added");
                if (isBlank(card.channelName)) {
                    return null;
                }
            }

            card.channelInfo.fromId = card.channelId;
            card.channelInfo.name = card.channelName;
            card.channelInfo.type = card.channelType;
            card.channelInfo.image = card.channelImage;
            // With both flags at their field default of true, special and visible both become
            // false.
            card.channelInfo.special = !card.showBadge;
            card.channelInfo.visible = !card.hideBadge;

            JSONArray columnsJsonArr = json.optJSONArray("columns");

            if (null != columnsJsonArr) {
                // columns stays null when the array is absent. Entries without a name are skipped.
                card.columns = new ArrayList<>();
                for (int i = 0; i < columnsJsonArr.length(); ++i) {
                    JSONObject item = columnsJsonArr.optJSONObject(i);

                    if (null != item) {
                        String name = item.optString("name");

                        if (null != name && !TextUtils.isEmpty(name)) {
                            card.columns.add(name);
                        }
                    }
                }
            }
            return card;

        }
        return null;
    }

    /**
     * True for null or "".
     */
    private static boolean isBlank(String str) {
        return str == null || TextUtils.isEmpty(str);
    }

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return parseSearch(json);
    }
}
