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

    /** A like from a list: the channel the item was liked in, how, and at which position. */
    public ThumbUpRequest(String docId, String channelId, String thumbType, int position, RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("interact/like-news");
        name = "like-news";
        apiRequest.put("docid", docId);
        if (!TextUtils.isEmpty(channelId)) {
            apiRequest.put("channel_id", channelId);
        }
        if (!TextUtils.isEmpty(thumbType)) {
            apiRequest.put("type", thumbType);
        }
        apiRequest.put("position", position);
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
