package unnamed;

import org.json.JSONObject;

/**
 * Asks the server for the address of the user's mall page, which the profile page then opens.
 */
public class LinkLoadTask extends ApiRequestTask {
    private String url;

    public LinkLoadTask(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("mall/get-url");
        name = "mall-get-url";
    }

    @Override
    protected void handleResult(JSONObject json) {
        if (json != null) {
            url = json.optString("url");
        }
    }

    public String getUrl() {
        return url;
    }

    public ApiResult getResponseStatus() {
        return getApiResult();
    }
}
