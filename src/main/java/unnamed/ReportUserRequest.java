/*
 * Sends a report about a user with a reason to "interact/report-user"; the response body is not
 * parsed, so only the base class's result reaches the callback.
 */
package unnamed;

import org.json.JSONObject;

public class ReportUserRequest extends ApiRequestTask {
    public ReportUserRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("interact/report-user");
        name = "report-user";
    }

    public void setParams(String userIdOrUtk, String reason) {
        // Whichever value is passed goes under the "utk" key.
        apiRequest.addParam("utk", userIdOrUtk);
        apiRequest.addParam("reason", reason);
    }

    @Override
    protected void handleResult(JSONObject jsonObject) {

    }
}
