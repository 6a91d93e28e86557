package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists grow across responses and are never cleared.
 */
public class GetCommentsRequest extends ApiRequestTask {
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

    public void setParams(String paramString1, String paramString2,
                          int paramInt) {
        apiRequest.put("docid", paramString1);
        apiRequest.put("count", paramInt);
        docId = paramString1;
        if (!TextUtils.isEmpty(paramString2))
            apiRequest.put("last_comment_id", paramString2);
    }

    @Override
    protected void handleResult(JSONObject result) {
        if (result == null)
            return;
        try {
            // Hot and regular comments are parsed in separate try blocks, so a failure in one does
            // not skip the other. A bad entry stops its own list but keeps the items already
            // added.
            JSONArray hotCommentArray = result.getJSONArray("hot_comments");
            for (int i = 0; i < hotCommentArray.length(); i++) {
                CommentItem localCommentItem = CommentItem.fromJson(hotCommentArray
                        .getJSONObject(i));
                CommentTextBuilder.prepareComment(localCommentItem);
                if (localCommentItem != null) {
                    hotComments.add(localCommentItem);
                }
            }
        } catch (JSONException localJSONException1) {
        }

        total = JsonUtil.optInt(result, "total", -1);
        try {
            JSONArray localJSONArray2 = result.getJSONArray("comments");
            for (int j = 0; j < localJSONArray2.length(); j++) {
                CommentItem localCommentItem = CommentItem.fromJson(localJSONArray2
                        .getJSONObject(j));
                CommentTextBuilder.prepareComment(localCommentItem);
                if (localCommentItem != null) {
                    comments.add(localCommentItem);
                }
            }
        } catch (JSONException localJSONException2) {
        }
    }
}
