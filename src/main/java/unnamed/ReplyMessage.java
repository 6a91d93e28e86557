package unnamed;

import org.json.JSONObject;

/**
 * A reply to the user's comment (type 2) or answer (type 8): the reply and the comment it answers,
 * read as a comment message.
 */
public class ReplyMessage extends CommentItem2 {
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
        }
    }
}
