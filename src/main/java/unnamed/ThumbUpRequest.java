package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Likes an article. The answer carries the article's like count after the like.
 */
public class ThumbUpRequest extends ApiRequestTask {
    private int likeCount;

    public ThumbUpRequest(String docId, String logMeta, String impId, String extra, RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("interact/like-news");
        name = "like-news";
        apiRequest.put("docid", docId);
        apiRequest.put("meta", logMeta);
        if (!TextUtils.isEmpty(impId)) {
            apiRequest.put("impid", impId);
        }
        if (!TextUtils.isEmpty(extra)) {
            apiRequest.put("extra", extra);
        }
    }

    public int getComments() {
        return likeCount;
    }

    public int getThumbUpCount() {
        return likeCount;
    }

    @Override
    protected void handleResult(JSONObject result) {
        likeCount = JsonUtil.optInt(result, "like", 0);
    }
}
