package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of a user list: the followers or followings of one user, or of a pair of users
 * (the users that one follows and the other is followed by), from an offset.
 */
public class ProfileListRequest extends ApiRequestTask {
    private final List<ChannelSummary> users = new ArrayList<>();
    private boolean hasMore;

    public ProfileListRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("user/user-list");
        name = "user/user-list";
    }

    public void setUserId(String userId) {
        apiRequest.addParam("userid", userId);
    }

    /** Followers: the users that follow the first and are followed by the second. */
    public void setPair(String first, String second) {
        apiRequest.addParam("follower_of", first);
        apiRequest.addParam("following_of", second);
    }

    /** Followings: the pair read the other way round. */
    public void setPairReversed(String first, String second) {
        apiRequest.addParam("following_of", first);
        apiRequest.addParam("follower_of", second);
    }

    public void setOffset(int offset) {
        apiRequest.addParam("offset", offset);
    }

    public ApiResult getResponse() {
        return getResult();
    }

    public List<ChannelSummary> getUsers() {
        return users;
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    protected void handleResult(JSONObject jsonObj) {
        JSONArray list = jsonObj.optJSONArray("users");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                users.add(ChannelSummary.parse(list.optJSONObject(i), 0));
            }
        }
        hasMore = jsonObj.optBoolean("has_more");
    }
}
