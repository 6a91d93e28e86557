package unnamed;

import org.json.JSONObject;

/**
 * The token that a QQ login gave: for the user openId, valid for expiresIn milliseconds.
 */
public class QqLoginResult {
    private final String accessToken;
    private final String openId;
    private final long expiresIn;

    private QqLoginResult(String accessToken, String openId, long expiresIn) {
        this.accessToken = accessToken;
        this.openId = openId;
        this.expiresIn = expiresIn;
    }

    /**
     * Reads QQ's answer, whose expiry is in seconds; null when it holds no token.
     */
    static QqLoginResult parse(Object response) {
        if (!(response instanceof JSONObject)) {
            return null;
        }
        JSONObject json = (JSONObject) response;
        String token = json.optString("access_token");
        if (token.isEmpty()) {
            return null;
        }
        return new QqLoginResult(token, json.optString("openid"), json.optLong("expires_in") * 1000L);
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

    @Override
    public String toString() {
        return "openId=" + openId + ", expiresIn=" + expiresIn;
    }
}
