package unnamed;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the user's channel groups; the groups come as the "user_channels" array, which is also
 * kept as text for the channel store.
 */
public class ChannelListRequest extends ApiRequestTask {
    private LinkedList<ChannelGroup2> groups = null;
    private String rawJson = null;

    public ChannelListRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("channel/get-group-channels");
        name = "channel-list";
    }

    @Override
    protected void handleResult(JSONObject json) {
        JSONArray array = json.optJSONArray("user_channels");
        if (array != null) {
            rawJson = array.toString();
            groups = new ChannelJsonParser().parseChannels(rawJson);
        }
    }

    public LinkedList<ChannelGroup2> getGroups() {
        return groups;
    }

    public String getRawJson() {
        return rawJson;
    }
}
