/*
 * Builds a card holding a list of channel entries, each a name and a fromid, from the channels
 * array of an article JSON object. Entries missing either value are skipped. The card is kept only
 * when at least one entry survives.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelListCard3 extends ArticleItem {

    public ArrayList<ChannelItem> channels = null;

    @Override
    public NewsItem parse(@NonNull JSONObject obj) {
        return parseChannels(obj);
    }

    public static ChannelListCard3 parseChannels(JSONObject obj) {
        ChannelListCard3 card = null;
        if (obj != null) {
            card = new ChannelListCard3();
            ArticleItem.parseArticle(card, obj);
            JSONArray matchesJson = obj.optJSONArray("channels");
            if (matchesJson != null) {
                ArrayList<ChannelItem> channels = new ArrayList<ChannelItem>();

                int length = matchesJson.length();
                if (length < 1) return null; // 小于1，直接返回
                JSONObject matchJson = null;
                ChannelItem channelItem = null;
                String name = null;
                String fromId = null;
                // Example: three entries where the second lacks fromid and the third is not an
                // object yield a list of one. A fresh ChannelItem is made per object but added
                // only if both strings are non-empty.
                for (int i = 0; i < length; i++) {
                    matchJson = matchesJson.optJSONObject(i);
                    if (matchJson != null) {
                        channelItem = new ChannelItem();
                        name = matchJson.optString("name");
                        fromId = matchJson.optString("fromid");
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(fromId)) {
                            channelItem.setName(name);
                            channelItem.setFromId(fromId);
                            channels.add(channelItem);
                        }
                    }
                }
                card.channels = channels;
            }
            // This also catches an absent channels key, which leaves channels null.
            if (card.channels == null || card.channels.size() < 1) {
                card = null;
            }
        }
        return card;
    }

    /**
     * Holds one channel's display name and fromid, both starting as empty strings.
     */
    public static class ChannelItem implements Serializable {

        protected String name = "";
        protected String fromId = "";

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }


        public void setFromId(String fromId) {
            this.fromId = fromId;
        }

        public String getFromId() {
            return fromId;
        }
    }

}
