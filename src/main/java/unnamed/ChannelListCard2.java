/*
 * Parses an article card plus its "channels" array into a list of Channel objects.
 * ArticleItem.parseArticle reads the article fields first.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelListCard2 extends ArticleItem {
    public List<Channel> channels;

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject){
        return parseChannelList(jsonObject);
    }

    public static ChannelListCard2 parseChannelList(JSONObject cardData) {
        if (cardData == null) {
            return null;
        }

        ChannelListCard2 entity = new ChannelListCard2();
        ArticleItem.parseArticle(entity, cardData);

        JSONArray channels = cardData.optJSONArray("channels");
        // channels is always a list after parsing, and it is empty when the key is missing.
        entity.channels = new ArrayList<Channel>();
        if (channels != null) {
            for (int i = 0; i < channels.length(); ++i) {
                JSONObject item = channels.optJSONObject(i);
                // Entries that are not JSON objects, and entries for which Channel.parse returns
                // null, are skipped instead of failing the card.
                if (item == null) {
                    continue;
                }

                Channel chn = Channel.parse(item);
                if (chn != null) {
                    entity.channels.add(chn);
                }
            }
        }

        return entity;
    }

}
