/*
 * Holds one carrier token reply, built from a JSON object by a static factory. Only the result
 * code, the description and the token are read back out, and success means the result code equals
 * 103000.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

class AuthResult {

    private int resultCode;
    private String resultDesc;
    private int authType;
    private String authTypeDesc;
    private String openId;
    private String token;

    private AuthResult() {
    }

    static AuthResult fromJson(@NonNull JSONObject object) {
        AuthResult result = new AuthResult();
        result.resultCode = object.optInt("resultCode");
        result.resultDesc = object.optString("resultDesc");
        result.authType = object.optInt("authType");
        // Reads the key "authTypeDes", without a trailing c, into authTypeDesc. Missing keys give
        // 0 or an empty string through optInt and optString.
        result.authTypeDesc = object.optString("authTypeDes");
        result.openId = object.optString("openId");
        result.token = object.optString("token");
        return result;
    }

    int getResultCode() {
        return resultCode;
    }

    String getResultDesc() {
        return resultDesc;
    }

    String getToken() {
        return token;
    }

    boolean isSuccess() {
        return resultCode == 103000;
    }
}
