/*
 * Sends the push/clear-unread-for-android call with no extra parameters, and the empty
 * handleResult ignores whatever the response contains.
 */
package unnamed;

import org.json.JSONObject;

public class ClearUnreadRequest extends ApiRequestTask {

    public ClearUnreadRequest(RequestListener caller) {
        super(caller);
        this.apiRequest = new ApiRequest("push/clear-unread-for-android");
        this.name = "clear-unread-for-android";
    }

    @Override
    protected void handleResult(JSONObject jObj) {

    }
}
