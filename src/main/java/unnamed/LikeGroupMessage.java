package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The likes of one of the user's replies, gathered into one message (type 80): who liked it and
 * the reply that was liked.
 */
public class LikeGroupMessage extends BaseItem {
    public List<LikeMessage> items = new ArrayList<>();
    public List<ReplyMessage> replies = new ArrayList<>();

    @Override
    public int getType() {
        return 80;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        if (json == null) {
            return;
        }
        JSONArray likes = json.optJSONArray("likes");
        if (likes != null) {
            for (int i = 0; i < likes.length(); i++) {
                LikeMessage like = new LikeMessage();
                like.parseJson(likes.optJSONObject(i));
                items.add(like);
            }
        }
        JSONArray replyArray = json.optJSONArray("replies");
        if (replyArray != null) {
            for (int i = 0; i < replyArray.length(); i++) {
                ReplyMessage reply = new ReplyMessage();
                reply.parseJson(replyArray.optJSONObject(i));
                replies.add(reply);
            }
        }
    }
}
