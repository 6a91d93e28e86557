/*
 * Loads hotspot comments for a document with a requested count, optionally continuing after a hot
 * score. Both setters finish by calling waitUntilReady after all parameters are in place.
 * handleResult collects the parsed comments into comments and reads total. Unlike the by-hot
 * requests, it does not pass comments through CommentTextBuilder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentsHotspotRequest extends ApiRequestTask {

    public CommentsHotspotRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("contents/comments-hotspot");
        name = "comments-hotspot";
    }

    /**
     * Appended to on each result and never cleared.
     */
    public List<CommentItem> comments = new ArrayList<>();
    public int total = 0;

    public void setParams(String docId,
                                 int count) {
        apiRequest.put("docid", docId);
        apiRequest.put("count", count);
        waitUntilReady();
    }

    public void setParamsWithHotScore(String docId, String hotScore,
                                 int count) {
        apiRequest.put("docid", docId);
        apiRequest.put("count", count);
        apiRequest.put("last_hot_score", hotScore);
        waitUntilReady();
    }

    @Override
    protected void handleResult(JSONObject result) {
        if (result != null) {
            try {
                JSONArray commentArray = result.optJSONArray("comments");
                // A missing array adds nothing. A malformed entry stops the loop, keeps the
                // earlier comments, and still lets total be read.
                for (int j = 0; commentArray != null && j < commentArray.length(); j++) {
                    CommentItem comment = CommentItem.fromJson(commentArray
                            .getJSONObject(j));
                    if (comment != null) {
                        comments.add(comment);
                    }
                }
            } catch (JSONException e) {
            }
            total = result.optInt("total");
        }
    }
}
