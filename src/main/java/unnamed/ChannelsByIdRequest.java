package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks which of the given channel ids are gone; the answer lists those ids.
 */
public class ChannelsByIdRequest extends ApiRequestTask {
    private List<String> channelIds = null;

    public ChannelsByIdRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("channel/get-channels-by-id");
        name = "channels-by-id";
    }

    public void setIds(String[] ids) {
        apiRequest.addParam("channel_ids", ids);
    }

    @Override
    protected void handleResult(JSONObject json) {
        channelIds = new ArrayList<>();
        JSONArray array = json.optJSONArray("channel_ids");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                channelIds.add(array.optString(i));
            }
        }
    }

    public List<String> getChannelIds() {
        return channelIds;
    }

    /**
     * The channels of an answer's array; null when there is no array.
     */
    static LinkedList<Channel> parseChannels(JSONArray array) {
        if (array == null) {
            return null;
        }
        LinkedList<Channel> channels = new LinkedList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                channels.add(Channel.parse(object));
            }
        }
        return channels;
    }
}
