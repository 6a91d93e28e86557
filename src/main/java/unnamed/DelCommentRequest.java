/*
 * Deletes either a comment or a reply on a document. The caller chooses by calling one setter,
 * which adds comment_id or reply_id, and the response body is ignored.
 */
package unnamed;

import org.json.JSONObject;

public class DelCommentRequest extends ApiRequestTask {

    private String commentId = null;

    public DelCommentRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("interact/del-comment");
        name = "del-comment";
    }

    /**
     * docid and itemid both take the document id, and only this setter records commentId.
     */
    public void setCommentParams(String docId, String targetCommentId) {
        commentId = targetCommentId;
        apiRequest.put("docid", docId);
        apiRequest.put("itemid", docId);
        apiRequest.put("comment_id", targetCommentId);
    }

    public void setReplyParams(String docId, String replyId) {
        apiRequest.put("docid", docId);
        apiRequest.put("itemid", docId);
        apiRequest.put("reply_id", replyId);
    }

    @Override
    protected void handleResult(JSONObject result) {
    }

}
