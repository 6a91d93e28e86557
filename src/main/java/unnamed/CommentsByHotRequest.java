/*
 * Requests a document's comments ranked by hot score, paged with last_hot_score, and exposes them
 * through CommentsProvider. handleResult appends each parsed and text-prepared comment to comments
 * and then reads total. is_mine is always sent as false, which sets this request apart from the
 * my-comments variant of the same endpoint.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentsByHotRequest extends ApiRequestTask implements
        CommentsProvider {
    public CommentsByHotRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("contents/comments-by-hot");
        name = "comments-by-hot";
    }

    /**
     * Accumulates across results: handleResult appends and never clears it.
     */
    public List<CommentItem> comments = new ArrayList<CommentItem>();
    public int total = 0;

    public String docId;
    public String lastHotScore;

    public void setParams(String docId, String hotScore) {
        lastHotScore = hotScore;
        this.docId = docId;
        apiRequest.put("docid", docId);
        apiRequest.put("is_mine", false);
        apiRequest.put("last_hot_score", hotScore);
    }

    @Override
    protected void handleResult(JSONObject result) {
        if (result != null) {
            try {
                JSONArray commentArray = result.optJSONArray("comments");
                // A missing "comments" array adds nothing. A malformed element throws
                // JSONException, which ends the loop but keeps the comments already added, and
                // total is still read afterwards.
                for (int j = 0; commentArray != null && j < commentArray.length(); j++) {
                    CommentItem comment = CommentItem.fromJson(commentArray
                            .getJSONObject(j));
                    CommentTextBuilder.prepareComment(comment);
                    if (comment != null) {
                        comments.add(comment);
                    }
                }
            } catch (JSONException e) {
            }
            total = result.optInt("total");
        }
    }

    @Override
    public List<CommentItem> getComments() {
        return comments;
    }
}
