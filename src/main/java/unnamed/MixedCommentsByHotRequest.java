/*
 * Loads the user's own comments and the general hot comments for a document in one comments-by-hot
 * call, and serves them through CommentsProvider and MyCommentsProvider. handleResult parses
 * "my_comments" and then "comments", prepares each with CommentTextBuilder, and then reads total.
 * Both loops share one try block, so a malformed entry in my_comments skips the whole general
 * list, while total is still read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MixedCommentsByHotRequest extends ApiRequestTask implements
        CommentsProvider, MyCommentsProvider {
    public MixedCommentsByHotRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("contents/comments-by-hot");
        name = "comments-by-hot";
    }

    /**
     * Both lists accumulate across results and are never cleared.
     */
    public List<CommentItem> myComments = new ArrayList<CommentItem>();
    public List<CommentItem> comments = new ArrayList<CommentItem>();
    private int total = 0;
    public String docId;

    /**
     * Sends only docid; no is_mine or paging parameter is added, unlike the other by-hot requests.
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
                JSONArray myCommentArray = result.optJSONArray("my_comments");
                for (int i = 0; myCommentArray != null && i < myCommentArray.length(); i++) {
                    CommentItem comment = CommentItem.fromJson(myCommentArray
                            .getJSONObject(i));
                    CommentTextBuilder.prepareComment(comment);
                    if (comment != null) {
                        myComments.add(comment);
                    }
                }
                JSONArray commentArray = result.optJSONArray("comments");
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

    @Override
    public List<CommentItem> getMyComments() {
        return myComments;
    }
}
