/*
 * Wraps the wc/accept-invite API call as a request task. The constructor fixes the endpoint and
 * task name, setInviteCode adds the invite_code parameter, and the response body is not processed.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class AcceptInviteRequest extends ApiRequestTask {

    private static final String TAG = AcceptInviteRequest.class.getSimpleName();

    public AcceptInviteRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("wc/accept-invite");
        name = "accept-invite";
    }

    public void setInviteCode(@NonNull String inviteCode) {
        apiRequest.addParam("invite_code", inviteCode);
    }

    @Override
    protected void handleResult(JSONObject result) {

    }
}
