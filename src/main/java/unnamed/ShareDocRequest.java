package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Adds a shared web page (a document whose id is its address) to the user's favorites, named by
 * the id and type it was shared under. The answer is not read.
 */
public class ShareDocRequest extends ApiRequestTask {
    public ShareDocRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("favorite/add");
        name = "favorite-add-share";
    }

    public void setShareParams(String shareId, String shareType) {
        apiRequest.put("share_id", shareId);
        if (!TextUtils.isEmpty(shareType)) {
            apiRequest.put("share_type", shareType);
        }
    }

    @Override
    protected void handleResult(JSONObject result) {
    }
}
