package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The next page of the latest comments of a document, after the comment given as cursor.
 */
public class ReplyListRequest extends ApiRequestTask implements CommentsProvider {
    private final List<CommentItem> comments = new ArrayList<>();

    public ReplyListRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("contents/comments");
        name = "reply-list";
    }

    public void setParams(String docId, String lastCommentId) {
        apiRequest.put("docid", docId);
        if (!TextUtils.isEmpty(lastCommentId)) {
            apiRequest.put("last_comment_id", lastCommentId);
        }
    }

    @Override
    protected void handleResult(JSONObject result) {
        JSONArray array = result == null ? null : result.optJSONArray("comments");
        for (int i = 0; array != null && i < array.length(); i++) {
            CommentItem item = CommentItem.fromJson(array.optJSONObject(i));
            CommentTextBuilder.prepareComment(item);
            if (item != null) {
                comments.add(item);
            }
        }
    }

    @Override
    public List<CommentItem> getComments() {
        return comments;
    }
}
