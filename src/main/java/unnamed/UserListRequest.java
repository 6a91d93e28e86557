package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a list of users related to a user (following, fans or friends), each read as a ChannelSummary
 * marked with the list's relation.
 */
public class UserListRequest extends ApiRequestTask {
    private final List<ChannelSummary> channels = new ArrayList<>();
    private final int relation;

    protected UserListRequest(RequestListener listener, String path, int relation) {
        super(listener);
        apiRequest = new ApiRequest(path);
        name = path;
        this.relation = relation;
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
                channels.add(ChannelSummary.parse(users.optJSONObject(i), relation));
            }
        }
    }
}
