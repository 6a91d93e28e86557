package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Thumbs an article down. The answer carries the article's thumb-down count after it.
 */
public class ThumbDownRequest extends ApiRequestTask {
    private int thumbDownCount;

    public ThumbDownRequest(String docId, String logMeta, String impId, RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("interact/thumb-down-news");
        name = "thumb-down-news";
        apiRequest.put("docid", docId);
        apiRequest.put("meta", logMeta);
        if (!TextUtils.isEmpty(impId)) {
            apiRequest.put("impid", impId);
        }
    }

    public int getComments() {
        return thumbDownCount;
    }

    public int getThumbDownCount() {
        return thumbDownCount;
    }

    @Override
    protected void handleResult(JSONObject result) {
        thumbDownCount = JsonUtil.optInt(result, "thumb_down", 0);
    }
}
