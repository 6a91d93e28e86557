/*
 * Likes a comment or a reply and returns the server's like count through getComments. A non-empty
 * replyId is sent as reply_root_id alongside comment_id.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class LikeCommentRequest extends ApiRequestTask {

    private String commentId;
    private int likeCount;

    public LikeCommentRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("interact/like-comment");
        name = "like-comment";
    }

    public int getComments() {
        return likeCount;
    }

    public void setParams(String commentId, String replyId) {
        this.commentId = commentId;
        apiRequest.put("comment_id", commentId);
        if(!TextUtils.isEmpty(replyId)){
            apiRequest.put("reply_root_id", replyId);
        }
    }

    @Override
    protected void handleResult(JSONObject result) {
        // Falls back to 0 when "like" is absent.
        likeCount = JsonUtil.optInt(result, "like", 0);
    }

}
