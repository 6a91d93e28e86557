/*
 * Obtains a token through a signed, encrypted, gzipped POST to user/token. writeBody sends the
 * device id plus a signature built from the account user id and the device id. handleResult keeps
 * the returned "token", which getComments exposes once the request has finished.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.util.sign.SignUtil;

import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class TokenRequest extends ApiRequestTask {
    private String token;

    public TokenRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("user/token");
        name = "token";
        apiRequest.setMethod("POST");
        apiRequest.setSigned(true);
        apiRequest.setEncrypted(true);
        isPost = true;
    }

    @Override
    protected void handleResult(JSONObject json) {
        if (json != null) {
            // optString yields an empty string when the key is missing; a null response leaves
            // token unchanged, and it starts as null.
            token = json.optString("token");
        }
    }

    public String getComments() {
        return token;
    }

    @Override
    protected int writeBody(OutputStream stream) throws TaskRejectedException {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", DeviceUtil.getUniqueId());
            String sign;
            try {
                sign = SignUtil.signByDeviceId(HipuApplication.getInstanceApplication(),
                        AccountManager.getInstance().getAccount().userId, DeviceUtil.getUniqueId());
            } catch (Exception e) {
                Analytics.logException(e);
                e.printStackTrace();
                sign = "error";
            }
            json.put("token", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even if a JSONException left the object partly filled.
        return writeGzipBody(stream, json.toString().getBytes());
    }
}
