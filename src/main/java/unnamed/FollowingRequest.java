package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the users that a user follows.
 */
public class FollowingRequest extends ApiRequestTask {
    private final List<ChannelSummary> channels = new ArrayList<>();

    public FollowingRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("user/following");
        name = "user/following";
    }

    public void setUserId(String userId) {
        apiRequest.addParam("userid", userId);
    }

    public ApiResult getResponse() {
        return getResult();
    }

    public List<ChannelSummary> getChannels() {
        return channels;
    }

    @Override
    protected void handleResult(JSONObject jsonObj) {
        JSONArray users = jsonObj.optJSONArray("users");
        if (users != null) {
            for (int i = 0; i < users.length(); i++) {
                channels.add(ChannelSummary.parse(users.optJSONObject(i), 1));
            }
        }
    }
}
