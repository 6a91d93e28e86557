package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Edits the channels of a group: renames some, removes some, and may rename the group.
 */
public class EditChannelsRequest extends ApiRequestTask {
    private List<String> removedIds = null;
    private List<Channel> updatedChannels = null;

    public EditChannelsRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("group/edit-channels");
        name = "edit-channels";
    }

    public void setParams(List<Channel> updates, List<Channel> deleted, String newName, String groupId) {
        apiRequest.addParam("group_id", groupId);
        if (newName != null) {
            apiRequest.addParam("group_name", newName);
        }
        if (updates != null) {
            for (Channel channel : updates) {
                apiRequest.addParam("update_ids", channel.channelId);
                apiRequest.addParam("update_names", channel.name);
            }
        }
        if (deleted != null) {
            for (Channel channel : deleted) {
                apiRequest.addParam("delete_ids", channel.channelId);
            }
        }
    }

    @Override
    protected void handleResult(JSONObject json) {
        removedIds = new ArrayList<>();
        JSONArray array = json.optJSONArray("removed_ids");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                removedIds.add(array.optString(i));
            }
        }
        updatedChannels = ChannelsByIdRequest.parseChannels(json.optJSONArray("channels"));
    }

    public List<String> getRemovedIds() {
        return removedIds;
    }

    public List<Channel> getUpdatedChannels() {
        return updatedChannels;
    }
}
