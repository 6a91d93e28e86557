package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * Fetches the channels of a group, or only the given ones of it.
 */
public class FetchGroupRequest extends ApiRequestTask {
    private List<Channel> channels = null;

    public FetchGroupRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("group/get-group-channels");
        name = "group-channels";
    }

    public void setParams(String fromId, String[] channelIds) {
        apiRequest.addParam("group_fromid", fromId);
        apiRequest.addParam("channel_ids", channelIds);
    }

    @Override
    protected void handleResult(JSONObject json) {
        channels = ChannelsByIdRequest.parseChannels(json.optJSONArray("channels"));
    }

    public List<Channel> getChannels() {
        return channels;
    }
}
