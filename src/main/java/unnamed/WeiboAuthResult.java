package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * The answer of a Weibo authorization: the access token of the user, or the error code when
 * there is none.
 */
public class WeiboAuthResult {
    private String accessToken;
    private String uid;
    private String userName;
    private long expiresTime;
    private String errorCode;

    /**
     * Reads the answer's bundle; its expiry is given in seconds from now.
     */
    public static WeiboAuthResult fromBundle(Bundle bundle) {
        WeiboAuthResult result = new WeiboAuthResult();
        if (bundle != null) {
            result.accessToken = bundle.getString("access_token");
            result.uid = bundle.getString("uid");
            result.userName = bundle.getString("userName");
            result.errorCode = bundle.getString("code");
            String expiresIn = bundle.getString("expires_in");
            if (!TextUtils.isEmpty(expiresIn) && TextUtils.isDigitsOnly(expiresIn)) {
                result.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
            }
        }
        return result;
    }

    public boolean isSuccess() {
        return !TextUtils.isEmpty(accessToken);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
