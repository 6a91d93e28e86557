package unnamed;

import org.json.JSONObject;

/**
 * A reply to the user's comment (type 2) or answer (type 8).
 */
public class ReplyMessage extends BaseItem {
    public String commentId;
    public String replyId;
    private int type;

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        if (json != null) {
            type = json.optInt("type");
            commentId = json.optString("comment_id");
            replyId = json.optString("reply_id");
        }
    }
}
