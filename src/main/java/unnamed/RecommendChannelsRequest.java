package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches channels recommended to the user.
 */
public class RecommendChannelsRequest extends ApiRequestTask {
    private List<Channel> channels;

    public RecommendChannelsRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("channel/recommend-channels");
        name = "recommend-channels";
    }

    @Override
    protected void handleResult(JSONObject json) {
        JSONArray list = json.optJSONArray("channels");
        if (list != null) {
            channels = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    channels.add(Channel.parse(item));
                }
            }
        }
    }

    /**
     * Null when the response held no channel list.
     */
    public List<Channel> getChannels() {
        return channels;
    }
}
