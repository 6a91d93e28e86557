/*
 * Sends a dislike for a document, with optional channel, reason and impression id. isCached is on,
 * so a cancelled task stores its parameters through ActionParams.savePendingRequest instead of
 * dropping them. The response body is not used.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class DislikeNewsRequest extends ApiRequestTask {

    public DislikeNewsRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("interact/dislike-news");
        name = "dislike-news";
        isCached = true;
    }

    String docId = null;

    public void putParam(String key, String value) {
        if (!TextUtils.isEmpty(value))
            apiRequest.put(key, value);
    }

    /**
     * A reason of -1 means no reason is sent, and an empty channelId or impId is left out. meta
     * and in_content are always added.
     */
    public void setDislikeParams(String documentId, String channelId,
                                 int dataType, int reason, boolean inContent, String meta,
                                 String impId) {
        docId = documentId;
        apiRequest.put("docid", documentId);
        if (!TextUtils.isEmpty(channelId))
            apiRequest.put("channel_id", channelId);
        apiRequest.put("data_type", dataType);
        if (reason != -1)
            apiRequest.put("reason", reason);
        apiRequest.put("in_content", inContent);
        apiRequest.put("meta", meta);
        if (!TextUtils.isEmpty(impId))
            apiRequest.put("impid", impId);
        apiRequest.put("itemid", documentId);
    }

    @Override
    protected void handleResult(JSONObject result) {
    }

    /**
     * Saves the parameters already built, under the same endpoint path, so the dislike can be sent
     * later.
     */
    @Override
    protected void onCancelled() {
        if (isCached) {
            ActionParams.savePendingRequest("interact/dislike-news", apiRequest.getParams(), null, false);
        }
    }
}
