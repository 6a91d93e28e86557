/*
 * Fetches one page of a document's comments, optionally continuing after last_comment_id, and
 * parses hot comments and regular comments into separate lists. total is -1 when the response
 * lacks it. The two arrays are parsed in separate try blocks, so a missing "hot_comments" array
 * does not stop the regular comments from loading.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCommentsRequest extends ApiRequestTask {
    /**
     * The 40 is only an initial capacity. Both lists are appended to on each result and never
     * cleared.
     */
    ArrayList<CommentItem> comments = new ArrayList<CommentItem>(40);
    ArrayList<CommentItem> hotComments = new ArrayList<CommentItem>();
    int total = -1;
    String docId = null;

    public GetCommentsRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("contents/comments");
        name = "get-comments";
    }

    /**
     * Returns the total count, or -1 when it is absent. The list is returned by getCommentList.
     */
    public int getComments() {
        return total;
    }

    public ArrayList<CommentItem> getCommentList() {
        return comments;
    }

    public ArrayList<CommentItem> getHotComments() {
        return hotComments;
    }

    public void setParams(String documentId, String lastCommentId,
                          int count) {
        apiRequest.put("docid", documentId);
        apiRequest.put("count", count);
        docId = documentId;
        if (!TextUtils.isEmpty(lastCommentId))
            apiRequest.put("last_comment_id", lastCommentId);
    }

    @Override
    protected void handleResult(JSONObject result) {
        if (result == null)
            return;
        try {
            // getJSONArray throws when the key is absent; the empty catch then leaves hotComments
            // as it was.
            JSONArray hotCommentArray = result.getJSONArray("hot_comments");
            for (int i = 0; i < hotCommentArray.length(); i++) {
                CommentItem comment = CommentItem.fromJson(hotCommentArray
                        .getJSONObject(i));
                CommentTextBuilder.prepareComment(comment);
                if (comment != null) {
                    hotComments.add(comment);
                }
            }
        } catch (JSONException e) {
        }

        total = JsonUtil.optInt(result, "total", -1);
        try {
            // A malformed element ends this loop but keeps the comments parsed before it.
            JSONArray commentArray = result.getJSONArray("comments");
            for (int j = 0; j < commentArray.length(); j++) {
                CommentItem comment = CommentItem.fromJson(commentArray
                        .getJSONObject(j));
                CommentTextBuilder.prepareComment(comment);
                if (comment != null) {
                    comments.add(comment);
                }
            }
        } catch (JSONException e) {
        }
    }
}
