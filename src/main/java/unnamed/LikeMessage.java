package unnamed;

import org.json.JSONObject;

/**
 * Someone liked one of the user's comments or replies.
 */
public class LikeMessage extends BaseItem {
    public String commentId;
    public String replyId;

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        if (json != null) {
            commentId = json.optString("comment_id");
            replyId = json.optString("reply_id");
        }
    }
}
