package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * New followers of the user, gathered into one message (type 90); each follower comes as a
 * notice of its own.
 */
public class FollowNoticeMessage extends BaseItem {
    public List<FollowNoticeMessage> items = new ArrayList<>();

    @Override
    public int getType() {
        return 90;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        JSONArray followers = json != null ? json.optJSONArray("followers") : null;
        if (followers != null) {
            for (int i = 0; i < followers.length(); i++) {
                FollowNoticeMessage follower = new FollowNoticeMessage();
                follower.parseJson(followers.optJSONObject(i));
                items.add(follower);
            }
        }
    }
}
