package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Unsubscribes a channel; the answer names the group it was removed from and the ids removed.
 */
public class UnsubscribeRequest extends ApiRequestTask {
    private String groupId = null;
    private String[] resultIds = null;

    public UnsubscribeRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("channel/unsubscribe");
        name = "unsubscribe";
    }

    public void setChannelId(String channelId) {
        apiRequest.addParam("channel_id", channelId);
    }

    @Override
    protected void handleResult(JSONObject json) {
        groupId = json.optString("group_id");
        JSONArray ids = json.optJSONArray("channel_ids");
        if (ids != null) {
            resultIds = new String[ids.length()];
            for (int i = 0; i < ids.length(); i++) {
                resultIds[i] = ids.optString(i);
            }
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public String[] getResultIds() {
        return resultIds;
    }
}
