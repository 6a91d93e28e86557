package unnamed;

import org.json.JSONObject;

/**
 * Creates a channel group or updates one, with the channels it holds; the answer is the group.
 */
public class GroupRequest extends ApiRequestTask {
    private ChannelGroup2 group = null;

    public GroupRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("group/create-or-update");
        name = "group-update";
    }

    /**
     * Channels go by id, or by name when they have none; deletedIds leave the group.
     */
    public void send(String groupId, String groupName, String[] channelIds, String[] channelNames, String[] deletedIds) {
        if (groupId != null) {
            apiRequest.addParam("group_id", groupId);
        }
        if (groupName != null) {
            apiRequest.addParam("group_name", groupName);
        }
        apiRequest.addParam("channel_ids", channelIds);
        apiRequest.addParam("channel_names", channelNames);
        apiRequest.addParam("delete_ids", deletedIds);
    }

    @Override
    protected void handleResult(JSONObject json) {
        JSONObject object = json.optJSONObject("group");
        if (object != null) {
            group = ChannelGroup2.parse(object);
        }
    }

    public ChannelGroup2 getGroup() {
        return group;
    }
}
