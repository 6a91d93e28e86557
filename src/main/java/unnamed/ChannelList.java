/*
 * Parses a news item that carries a list of channels: first the common NewsItem fields, then each
 * object in the "channels" array through Channel.parse, skipping null results. fromJson returns
 * null for null JSON and when fewer than 15 channels were parsed.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelList extends NewsItem implements Serializable {
    private List<Channel> channels = new ArrayList<>();

    @Override
    public NewsItem parse(@NonNull JSONObject articleJson) {
        return fromJson(articleJson);
    }

    public static ChannelList fromJson(JSONObject json) {
        ChannelList item = null;
        if (json != null) {
            item = new ChannelList();
            NewsItem.parseFields(item, json);
            try {
                JSONArray array = json.optJSONArray("channels");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // A non-object entry throws JSONException. That skips the size check below
                        // and returns the item with the channels parsed before it.
                        JSONObject obj = array.getJSONObject(i);
                        if (obj != null) {
                            Channel channel = Channel.parse(obj);
                            if(channel!= null){
                                item.channels.add(channel);
                            }
                        }
                    }
                }
                //少于15个频道时直接丢弃
                if(item.channels.size() < 15){
                    item = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return item;
    }

    public List<Channel> getChannels() {
        return channels;
    }
}
