/*
 * Turns one comment JSON object into public fields after BaseItem parses its share. The private
 * answer flag picks the type code, 9 when set and 1 otherwise. It also makes both commentId and
 * docId read answer_id instead of comment_id and docid.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 评论
 */
public class CommentItem2 extends BaseItem {
    public String utk;
    public String mediaName;
    public String commentId;
    public String comment;
    public String replyId;
    public String reply;
    public String docId;
    public int plusV = 0;
    private boolean answer;

    @Override
    public int getType() {
        return answer ? 9 : 1;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            super.parseJson(jsonObject);
            utk = jsonObject.optString("utk");
            mediaName = jsonObject.optString("media_name");
            commentId = answer ? jsonObject.optString("answer_id") : jsonObject.optString("comment_id");
            comment = jsonObject.optString("comment");
            replyId = jsonObject.optString("reply_id");
            reply = jsonObject.optString("reply");
            docId = answer ? jsonObject.optString("answer_id") : jsonObject.optString("docid");
            // plus_v falls back to 0 when the key is missing or not numeric.
            plusV = jsonObject.optInt("plus_v", 0);
        }
    }
}
