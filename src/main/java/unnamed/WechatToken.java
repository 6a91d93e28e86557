/*
 * Parses the WeChat access-token reply into an immutable token holding the access token, openid
 * and expiry.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public final class WechatToken {

    private String accessToken;
    private String openId;
    private long expiresIn;

    private WechatToken() {
    }

    @Nullable
    static WechatToken parse(String json) {
        // Returns null for empty input, unparseable JSON, or a reply whose access_token is missing
        // or empty; only after these checks are openid and expires_in read.
        WechatToken token = null;
        if (!TextUtils.isEmpty(json)) {
            JSONObject object;
            try {
                object = NBSJSONObjectInstrumentation.init(json);
            } catch (JSONException e) {
                return token;
            }
            if (TextUtils.isEmpty(object.optString("access_token"))) {
                return token;
            }
            token = new WechatToken();
            token.accessToken = object.optString("access_token");
            token.openId = object.optString("openid");
            // optLong yields 0 when expires_in is absent.
            token.expiresIn = object.optLong("expires_in");
        }
        return token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
