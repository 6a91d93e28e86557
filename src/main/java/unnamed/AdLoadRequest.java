package unnamed;

import org.json.JSONObject;

/**
 * Asks the API server for the ad shown on a share sheet; type 1 is for ShareParams data, 0 for
 * ShareContent3. The share data itself is handed back unchanged.
 */
public class AdLoadRequest extends ApiRequestTask {
    private final ShareRequest shareRequest;

    public AdLoadRequest(RequestListener listener, int type, ShareRequest shareRequest) {
        super(listener);
        this.shareRequest = shareRequest;
        apiRequest = new ApiRequest("ads/get-share-ad");
        apiRequest.addParam("type", type);
        name = "share-ad";
    }

    @Override
    protected void handleResult(JSONObject json) {
    }

    public void start() {
        execute();
    }

    public ResponseState getAdConfig() {
        return getResponseState();
    }

    public ApiResult getAdData() {
        return getResult();
    }

    public ShareRequest getShareRequest() {
        return shareRequest;
    }
}
