/*
 * Pages through comments on a document from comments-by-hot with is_mine set to true, continuing
 * after last_comment_id. Entries from "my_comments" are parsed, prepared with CommentTextBuilder
 * and appended to comments, which are returned through MyCommentsProvider. total comes from the
 * same response.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentsByHotRequest extends ApiRequestTask implements
        MyCommentsProvider {
    public String lastCommentId;
    public String docId;
    public List<CommentItem> comments = new ArrayList<CommentItem>();
    public int total = 0;

    public MyCommentsByHotRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("contents/comments-by-hot");
        name = "comments-by-hot";
    }

    public void setParams(String docId, String commentId) {
        lastCommentId = commentId;
        this.docId = docId;
        apiRequest.put("docid", docId);
        apiRequest.put("is_mine", true);
        apiRequest.put("last_comment_id", commentId);
    }

    @Override
    protected void handleResult(JSONObject result) {
        if (result != null) {
            try {
                // Reads the "my_comments" key, not "comments". A malformed entry ends the loop but
                // keeps the earlier items.
                JSONArray commentArray = result.optJSONArray("my_comments");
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
    public List<CommentItem> getMyComments() {
        return comments;
    }
}
