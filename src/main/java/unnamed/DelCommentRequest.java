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
     * Sets docid and itemid to the same id. Only this path records commentId.
     */
    public void setCommentParams(String paramString1, String paramString2) {
        commentId = paramString2;
        apiRequest.put("docid", paramString1);
        apiRequest.put("itemid", paramString1);
        apiRequest.put("comment_id", paramString2);
    }

    /**
     * Deletes a reply. The id goes under reply_id, and commentId is left unchanged.
     */
    public void setReplyParams(String paramString1, String paramString2) {
        apiRequest.put("docid", paramString1);
        apiRequest.put("itemid", paramString1);
        apiRequest.put("reply_id", paramString2);
    }

    @Override
    protected void handleResult(JSONObject result) {
    }

}
