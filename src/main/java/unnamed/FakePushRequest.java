/*
 * Builds the fake-push call for the current account with fixed app and platform parameters, and
 * getComments can narrow it with one more parameter. result3 is null until handleResult runs.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Requests the fake push payload. The whole response object is kept and returned by getResponseJson.
 */
public class FakePushRequest extends ApiRequestTask {
    private JSONObject result3;

    public FakePushRequest(RequestListener caller) {
        super(caller);
        this.apiRequest = new ApiRequest("push/get-fake-push");
        this.name = "get-fake-push";
        this.apiRequest.addParam("appid", "zxpad");
        this.apiRequest.addParam("platform", 1);
        this.apiRequest.addParam("userid", AccountManager.getInstance().getCurrentAccount().userId);
    }

    public void getComments() {
        // Adds type=newsLayer beside the parameters the constructor already set.
        this.apiRequest.addParam("type", "newsLayer");
    }

    @Override
    protected void handleResult(JSONObject jObj) {
        this.result3 = jObj;
    }

    public JSONObject getResponseJson() {
        return this.result3;
    }
}
