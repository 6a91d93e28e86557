/*
 * Parses the WeChat user-info reply into a union id and a nickname, and rejects replies without a
 * union id.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public final class WechatUser {

    private String unionId;
    private String nickname;

    private WechatUser() {
    }

    @Nullable
    static WechatUser parse(String json) {
        WechatUser user = null;
        if (TextUtils.isEmpty(json)) {
            return user;
        }
        JSONObject object;
        try {
            object = NBSJSONObjectInstrumentation.init(json);
        } catch (JSONException e) {
            return user;
        }
        // The object is built before the union id check, but null is returned when unionid is
        // missing or empty, so parse never returns a user without one.
        user = new WechatUser();
        user.unionId = object.optString("unionid");
        if (TextUtils.isEmpty(user.unionId)) {
            return null;
        }
        // The nickname may be empty; only the union id is required.
        user.nickname = object.optString("nickname");
        return user;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getNickname() {
        return nickname;
    }
}
