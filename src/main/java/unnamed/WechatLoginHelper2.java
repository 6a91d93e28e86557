/*
 * Runs WeChat OAuth login in steps. login stores the callback in a static field and sends an
 * authorization request through IWXAPI. The code that comes back is then passed to
 * requestAccessToken, onCodeFailed or onCodeCancelled. requestAccessToken trades the code for a
 * token over HTTP and fetchUserInfo then loads the user. The stored callback hears at most one
 * outcome, because each notify method clears it. Each failure is also tracked as an analytics
 * event with the current user id.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WechatLoginHelper2 {

    /**
     * Taken from the configured channel and sent as the request's state value.
     */
    private static final String state = AppConfigProvider.getInstance().getConfig().getChannel();
    /**
     * Built once, when the class loads, from the configured app id and secret; requestAccessToken
     * fills the %s with the authorization code.
     */
    private static final String accessTokenUrl = new StringBuilder("https://api.weixin.qq.com/sns/oauth2/access_token?")
            .append("appid=").append(AppConfigProvider.getInstance().getConfig().getWechatAppId())
            .append("&secret=").append(AppConfigProvider.getInstance().getConfig().getWechatAppSecret())
            .append("&grant_type=authorization_code&code=%s")
            .toString();

    /**
     * Static, so only one login can be pending; a newer login replaces the earlier callback, which
     * then receives no outcome.
     */
    private static WechatLoginCallback callback;

    private final IWXAPI wxApi;

    public WechatLoginHelper2() {
        String appId = AppConfigProvider.getInstance().getConfig().getWechatAppId();
        wxApi = WXAPIFactory.createWXAPI(ShareAppChecker.getContext(), appId, true);
        wxApi.registerApp(appId);
    }

    public static void requestAccessToken(@NonNull String code) {
        // The same client is passed to fetchUserInfo for the second request.
        final HttpClient httpClient = new HttpClient();
        String url = String.format(accessTokenUrl, code);
        httpClient.get(url, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                WechatToken authToken = WechatToken.parse(result);
                // A null token covers empty, non-JSON and access_token-less replies, which all
                // fail with a null message.
                if (authToken == null) {
                    reportFailure("onGetCodeSuccess_authToken_isNull");
                    notifyFail(null);
                    return;
                }
                fetchUserInfo(authToken, httpClient);
            }

            @Override
            public void onFail() {
                reportFailure("onGetCodeSuccess_onFail");
                notifyFail(null);
            }
        });
    }

    public static void onCodeFailed(String errorMsg) {
        reportFailure("onGetCodeFail");
        notifyFail(errorMsg);
    }

    public static void onCodeCancelled() {
        reportFailure("onGetCodeCancel");
        notifyCancel();
    }

    private static void fetchUserInfo(WechatToken authToken, HttpClient httpClient) {
        String userInfoUrl = new StringBuilder("https://api.weixin.qq.com/sns/userinfo")
                .append("?access_token=").append(authToken.getAccessToken())
                .append("&openid=").append(authToken.getOpenId())
                .toString();
        final WechatToken finalToken = authToken;
        httpClient.get(userInfoUrl, new HttpClient.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                // Empty replies are caught here; WechatUser.parse would also return null for them.
                if (TextUtils.isEmpty(result)) {
                    reportFailure("getUserInfo_result_isNull");
                    notifyFail(null);
                    return;
                }
                WechatUser wechatUser = WechatUser.parse(result);
                if (wechatUser == null) {
                    reportFailure("getUserInfo_WechatUser_isNull");
                    notifyFail(null);
                    return;
                }

                notifySuccess(finalToken, wechatUser);
            }

            @Override
            public void onFail() {
                reportFailure("getUserInfo_onFail");
                notifyFail(null);
            }
        });
    }

    private static void notifySuccess(WechatToken token, WechatUser user) {
        if (callback != null) {
            callback.onSuccess(token, user);
            // Cleared after the call so that a later duplicate event cannot notify again.
            callback = null;
        }
    }

    private static void notifyFail(String errorMsg) {
        if (callback != null) {
            callback.onFail(errorMsg);
            callback = null;
        }
    }

    private static void notifyCancel() {
        if (callback != null) {
            callback.onCancel();
            callback = null;
        }
    }

    public void login(WechatLoginCallback callback, SendFailListener listener) {
        WechatLoginHelper2.callback = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        // When sendReq returns false, the callback stays stored and receives no outcome from this
        // method.
        boolean isSucced = wxApi.sendReq(req);
        if (!isSucced && listener != null) {
            listener.onSendFailed();
        }
    }

    public static void reportFailure(String message) {
        // Needs a current account; its userId goes into the event together with the step message.
        Account2 account = AccountManager.getInstance().getCurrentAccount();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", String.valueOf(account.userId));
        map.put("message", message);
        Analytics.track(AppContextHolder.getAppContext(), "wetchatFailed", map);
    }

    public interface SendFailListener {
        void onSendFailed();
    }
}
