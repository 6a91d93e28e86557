package unnamed;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Subscribes channels, by id or by name, into a group; the answer names the group and the
 * channels as subscribed.
 */
public class SubscribeRequest extends ApiRequestTask {
    private String groupId = null;
    private LinkedList<Channel> channels = null;

    public SubscribeRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("channel/subscribe");
        name = "subscribe";
    }

    public void setParams(String[] channelIds, String fromId, String groupName, int position) {
        apiRequest.addParam("channel_ids", channelIds);
        apiRequest.addParam("group_fromid", fromId);
        apiRequest.addParam("group_name", groupName);
        apiRequest.addParam("index", position);
    }

    public void setNameParams(String channelName, String channelType, String fromId, String groupName, int position) {
        apiRequest.addParam("channel_name", channelName);
        apiRequest.addParam("type", channelType);
        apiRequest.addParam("group_fromid", fromId);
        apiRequest.addParam("group_name", groupName);
        apiRequest.addParam("index", position);
    }

    public void setPriority(int wemediaStatus) {
        apiRequest.addParam("wemedia_status", wemediaStatus);
    }

    public void setFlag(int pendingIntent) {
        apiRequest.addParam("push", pendingIntent);
    }

    @Override
    protected void handleResult(JSONObject json) {
        groupId = json.optString("group_id");
        channels = ChannelsByIdRequest.parseChannels(json.optJSONArray("channels"));
    }

    public String getGroupId() {
        return groupId;
    }

    public LinkedList<Channel> getChannels() {
        return channels;
    }
}
