package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends no is_mine and reads both lists from one response.
 */
public class MixedCommentsByHotRequest extends ApiRequestTask implements
        CommentsProvider, MyCommentsProvider {
    public MixedCommentsByHotRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("contents/comments-by-hot");
        name = "comments-by-hot";
    }

    public List<CommentItem> myComments = new ArrayList<CommentItem>();
    public List<CommentItem> comments = new ArrayList<CommentItem>();
    private int total = 0;
    public String docId;

    /**
     * Only the doc id is sent; there is no paging key.
     */
    public void startsWithDigit(String docId){
        this.docId = docId;
        apiRequest.put("docid", docId);
    }

    public int getTotal() {
        return total;
    }

    @Override
    protected void handleResult(JSONObject result) {
        if (result != null) {
            try {
                // Both lists share one try, so a failure in my_comments skips "comments" entirely.
                // total is read regardless.
                JSONArray localJSONArray1 = result.optJSONArray("my_comments");
                for (int i = 0; localJSONArray1 != null && i < localJSONArray1.length(); i++) {
                    CommentItem localCommentItem = CommentItem.fromJson(localJSONArray1
                            .getJSONObject(i));
                    CommentTextBuilder.prepareComment(localCommentItem);
                    if (localCommentItem != null) {
                        myComments.add(localCommentItem);
                    }
                }
                JSONArray localJSONArray2 = result.optJSONArray("comments");
                for (int j = 0; localJSONArray2 != null && j < localJSONArray2.length(); j++) {
                    CommentItem localCommentItem = CommentItem.fromJson(localJSONArray2
                            .getJSONObject(j));
                    CommentTextBuilder.prepareComment(localCommentItem);
                    if (localCommentItem != null) {
                        comments.add(localCommentItem);
                    }
                }
            } catch (JSONException localJSONException2) {
            }
            total = result.optInt("total");
        }
    }

    @Override
    public List<CommentItem> getComments() {
        return comments;
    }

    @Override
    public List<CommentItem> getMyComments() {
        return myComments;
    }
}
