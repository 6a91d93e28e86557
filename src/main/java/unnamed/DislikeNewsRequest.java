package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Dislike requests are cached, so a cancelled one is kept as pending.
 */
public class DislikeNewsRequest extends ApiRequestTask {

    public DislikeNewsRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("interact/dislike-news");
        name = "dislike-news";
        isCached = true;
    }

    String docId = null;

    /**
     * Empty or null values are left out.
     */
    public void putParam(String key, String value) {
        if (!TextUtils.isEmpty(value))
            apiRequest.put(key, value);
    }

    public void setDislikeParams(String paramString1, String paramString2,
                                 int paramInt1, int paramInt2, boolean paramBoolean, String paramString3,
                                 String paramString4) {
        docId = paramString1;
        apiRequest.put("docid", paramString1);
        if (!TextUtils.isEmpty(paramString2))
            apiRequest.put("channel_id", paramString2);
        apiRequest.put("data_type", paramInt1);
        // -1 means no reason, and the key is omitted.
        if (paramInt2 != -1)
            apiRequest.put("reason", paramInt2);
        apiRequest.put("in_content", paramBoolean);
        apiRequest.put("meta", paramString3);
        if (!TextUtils.isEmpty(paramString4))
            apiRequest.put("impid", paramString4);
        apiRequest.put("itemid", paramString1);
    }

    @Override
    protected void handleResult(JSONObject result) {
    }

    @Override
    protected void onCancelled() {
        // Stores the params already built so the dislike is saved under its endpoint path instead
        // of dropped.
        if (isCached) {
            ActionParams.savePendingRequest("interact/dislike-news", apiRequest.getParams(), null, false);
        }
    }
}
