/*
 * POST request to user/user-info. Its JSON body is set by one of three setters and gzip-written by
 * writeBody, and its response is parsed into a UserProfile. Each setter replaces the whole body,
 * so the last one called before sending wins. handleResult fills userInfo, and getUserInfo never
 * returns null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class UserInfoRequest extends ApiRequestTask {
    private UserProfile userInfo;
    private String token;
    private String requestBody;

    public UserInfoRequest(RequestListener listener) {
        super(listener);
        // Starts at UserProfile.EMPTY so getUserInfo has a value before any response arrives.
        userInfo = UserProfile.EMPTY;
        apiRequest = new ApiRequest("user/user-info");
        name = "user-info";
        isPost = true;
        apiRequest.setMethod("POST");
        apiRequest.setCacheable(true);
    }

    /**
     * Builds the body {"utk": utk, "intro": intro}. A null intro is left out, because
     * JSONObject.put removes the key for a null value.
     */
    public void setTokenAndIntro(String utk, String intro) {
        token = utk;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("utk", utk);
            jsonObject.put("intro", intro);
        } catch (JSONException e) {
            // A put failure is only printed, and the body is still built from whatever keys were
            // added.
            e.printStackTrace();
        }
        // jsonObject is always a JSONObject here, so the string comes from the instrumentation
        // helper's toString.
        requestBody = !(jsonObject instanceof JSONObject)?jsonObject.toString():NBSJSONObjectInstrumentation.toString(jsonObject);
    }

    public void setToken(String utk) {
        token = utk;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("utk", utk);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBody = !(jsonObject instanceof JSONObject)?jsonObject.toString():NBSJSONObjectInstrumentation.toString(jsonObject);
    }

    /** Asks for the signed-in account's own profile. */
    public void prepare() {
        setToken(AccountManager.getInstance().getAccount().utk);
    }

    /**
     * Builds {"action": "update", name: value} and leaves token unchanged, so handleResult's utk
     * fallback uses any token set earlier.
     */
    public void setField(@NonNull String name, @NonNull String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "update");
            jsonObject.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBody = !(jsonObject instanceof JSONObject)?jsonObject.toString():NBSJSONObjectInstrumentation.toString(jsonObject);
    }

    @Override
    protected void handleResult(JSONObject result) {
        // A null response leaves userInfo as it was.
        if (result == null) {
            return;
        }
        userInfo = UserProfile.parse(result.optJSONObject("result"));
        // When the response has no utk, the token that was sent is used, so NewsListDataSource can
        // match the profile against the account.
        if (TextUtils.isEmpty(userInfo.utk)) {
            userInfo.utk = token;
        }
    }

    public UserProfile getUserInfo() {
        return userInfo == null ? UserProfile.EMPTY : userInfo;
    }

    @Override
    protected int writeBody(OutputStream os) throws TaskRejectedException {
        // An empty or unset body writes nothing and reports 0.
        if (!TextUtils.isEmpty(requestBody)) {
            return writeGzipBody(os, requestBody.getBytes());
        }
        return 0;
    }
}
