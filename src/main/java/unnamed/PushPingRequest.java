/*
 * Builds a ping to push/ping-for-android that carries the given rid, the device, the brand and the
 * current user id. It has no listener and ignores the response.
 */
package unnamed;

import android.os.Build;

import org.json.JSONObject;

public class PushPingRequest extends ApiRequestTask {

    public PushPingRequest(String rid) {
        super(null);
        apiRequest = new ApiRequest("push/ping-for-android");
        name = "ping-for-android";
        apiRequest.addParam("appid", "YOUR_APP_ID");
        apiRequest.addParam("rid", rid);
        apiRequest.addParam("device", Build.DEVICE);
        apiRequest.addParam("brand", Build.BRAND);
        // The user id is read from the current account when the request is built.
        apiRequest.addParam("userid", AccountManager.getInstance().getAccount().userId);
    }

    @Override
    protected void handleResult(JSONObject result) {
    }
}
