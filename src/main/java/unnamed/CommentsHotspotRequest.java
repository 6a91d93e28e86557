package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Items here are not passed to CommentTextBuilder.prepareComment, unlike the other comment lists.
 */
public class CommentsHotspotRequest extends ApiRequestTask {

    public CommentsHotspotRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("contents/comments-hotspot");
        name = "comments-hotspot";
    }

    public List<CommentItem> comments = new ArrayList<>();
    public int total = 0;

    public void setParams(String paramString1,
                                 int paramInt) {
        apiRequest.put("docid", paramString1);
        apiRequest.put("count", paramInt);
        waitUntilReady();
    }

    public void setParamsWithHotScore(String paramString1, String hotScore,
                                 int paramInt) {
        apiRequest.put("docid", paramString1);
        apiRequest.put("count", paramInt);
        apiRequest.put("last_hot_score", hotScore);
        waitUntilReady();
    }

    @Override
    protected void handleResult(JSONObject result) {
        if (result != null) {
            try {
                // A JSONException stops the loop but keeps the items already added. total is still
                // read afterwards and defaults to 0.
                JSONArray localJSONArray2 = result.optJSONArray("comments");
                for (int j = 0; localJSONArray2 != null && j < localJSONArray2.length(); j++) {
                    CommentItem localCommentItem = CommentItem.fromJson(localJSONArray2
                            .getJSONObject(j));
                    if (localCommentItem != null) {
                        comments.add(localCommentItem);
                    }
                }
            } catch (JSONException localJSONException2) {
            }
            total = result.optInt("total");
        }
    }
}
