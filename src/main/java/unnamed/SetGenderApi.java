/*
 * Sends the chosen gender to the user/set-gender endpoint and only logs the returned status and
 * code.
 */
package unnamed;

import org.json.JSONObject;

public class SetGenderApi extends ApiRequestTask {

    public SetGenderApi(String gender, RequestListener requestListener) {
        super(requestListener);
        // Must run before addParam, because it creates the request that the gender parameter is
        // added to.
        getComments();
        apiRequest.addParam("gender", gender);
    }

    private void getComments() {
        apiRequest = new ApiRequest("user/set-gender");
        name = "set-gender";
    }

    @Override
    protected void handleResult(JSONObject jsonObject) {
        TraceLogger.logVerbose("sendGenderApi", "status" + jsonObject.optString("status"));
        TraceLogger.logVerbose("sendGenderApi", "code" + jsonObject.optInt("code"));
    }

}
