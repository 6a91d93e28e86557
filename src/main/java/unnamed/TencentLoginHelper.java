/*
 * Signs in through the Tencent Weibo SDK and stores the credentials with the SDK's Util
 * persistence helpers. login registers an OnAuthListener and then starts authorization. Each of
 * the listener's four callbacks unregisters it. When the app is missing or its version does not
 * match, the listener opens the SDK's Authorize page for a result instead. isLoggedIn reads the
 * stored data and logout clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.Authorize;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;

public class TencentLoginHelper {

    public static boolean isLoggedIn() {
        // Logged in means only that a non-empty ACCESS_TOKEN is stored; the saved expiry is not
        // checked.
        return !TextUtils.isEmpty(Util.getSharePersistent(ShareAppChecker.getContext(), "ACCESS_TOKEN"));
    }

    public static void logout(Context context) {
        Util.clearSharePersistent(context);
    }

    public static void login(final Activity activity, final AuthCallback callback, final int requestCode) {
        final AppConfig config = AppConfigProvider.getInstance().getConfig();
        AuthHelper.register(activity, config.getTencentAppKey(), config.getTencentAppSecret(), new OnAuthListener() {
            @Override
            public void onWeiBoNotInstalled() {
                AuthHelper.unregister(activity);
                // route to in-app web page login.
                Intent intent = new Intent(activity, Authorize.class);
                intent.putExtra("APP_KEY", config.getTencentAppKey());
                intent.putExtra("REDIRECT_URI", config.getTencentRedirectUri());
                // The page's result comes back through the activity's onActivityResult with
                // requestCode; callback is not called on this path.
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onWeiboVersionMisMatch() {
                AuthHelper.unregister(activity);
                // route to in-app web page login.
                Intent intent = new Intent(activity, Authorize.class);
                intent.putExtra("APP_KEY", config.getTencentAppKey());
                intent.putExtra("REDIRECT_URI", config.getTencentRedirectUri());
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onAuthFail(int errCode, String errMsg) {
                AuthHelper.unregister(activity);
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }

            @Override
            public void onAuthPassed(String name, WeiboToken token) {
                Util.saveSharePersistent(activity, "ACCESS_TOKEN", token.accessToken);
                Util.saveSharePersistent(activity, "EXPIRES_IN", String.valueOf(token.expiresIn));
                Util.saveSharePersistent(activity, "OPEN_ID", token.openID);
                Util.saveSharePersistent(activity, "REFRESH_TOKEN", "");
                Util.saveSharePersistent(activity, "CLIENT_ID", String.valueOf(config.getTencentAppKey()));
                // AUTHORIZETIME is stored in seconds, the milliseconds divided by 1000, as text
                // like the other values.
                Util.saveSharePersistent(activity, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000l));
                // Unregistered after the values are saved and before the callback runs, so the
                // callback already finds the token stored.
                AuthHelper.unregister(activity);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
        // Must come after register, since the registered listener receives this call's outcome.
        AuthHelper.auth(activity, "");
    }
}
