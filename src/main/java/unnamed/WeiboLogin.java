/*
 * Social login flow for the provider stored under token type 0, built on BaseLogin. startLogin
 * chooses the target account by mode, then WeiboLoginHelper runs the provider authorization and
 * reports to WeiboLoginListener. In mode 0, the listener copies the new token onto a fresh account
 * and calls login, which sends it to the server through requestLogin. onLoginResponse then makes
 * the server profile the current account and saves it. In any other mode, the token is only added
 * to the existing account and saved, with no server call. The static helpers read the current
 * account's type-0 token state.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.wellatro.news.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 微博登陆
 */
public class WeiboLogin extends BaseLogin {
    private static final String TAG = WeiboLogin.class.getSimpleName();
    private int mode;
    private final WeiboLoginHelper authRequester = new WeiboLoginHelper();

    public WeiboLogin(Activity activity) {
        super(activity);
    }

    /**
     * True when the current account's third-party type is 0, the type this class assigns to its
     * own logins.
     */
    public static boolean isGuestAccount() {
        return AccountManager.getInstance().getCurrentAccount().thirdPartyType == 0;
    }

    public static boolean hasLoggedInAccount() {
        return AccountManager.getInstance().getCurrentAccount().hasToken(0);
    }

    @Nullable
    public static String getAccessToken() {
        Account2.ThirdPartyToken token = AccountManager.getInstance().getCurrentAccount().getToken(0);
        return token != null ? token.accessToken : null;
    }

    /**
     * mode is stored first because the listener reads it later to choose between a full login and
     * binding the token to the existing account.
     */
    public void startLogin(int mode) {
        this.mode = mode;
        // mode 0 starts from a fresh account, otherwise the current account is reused
        if(this.mode == 0) {
            currentAccount = new Account2();
            currentAccount.accountType = 2;
        } else {
            currentAccount = AccountManager.getInstance().getCurrentAccount();
        }
        authRequester.login(hostActivity, new WeiboLoginListener());
    }

    @Override
    public void login(Account2 account) {
        if (account == null) {
            onLoginFinished(false);
        } else {
            this.currentAccount = account;
            // When the account has no session token, it is filled from the stored type-0 provider
            // token: access token, expiry and uid.
            if (TextUtils.isEmpty(this.currentAccount.token)) {
                Account2.ThirdPartyToken token = this.currentAccount.getToken(0);
                if (token != null) {
                    this.currentAccount.thirdPartyExpire = token.expiresIn;
                    this.currentAccount.token = token.accessToken;
                    this.currentAccount.thirdPartyUid = token.sid;
                }
            }
            requestLogin(account);
        }
    }

    @Override
    protected void onLoginFailed(int code) {
        // The error code is kept on the instance before the failure is reported.
        this.errorCode = code;
        ToastUtils.showStringResToast(R.string.weibo_login_failed, false);
        onLoginFinished(false);
    }

    @Override
    protected void onLoginResponse(LoginApiTask response) {
        Account2 accountProfile = response.getAccount();
        if (accountProfile == null) {
            ToastUtils.showStringResToast(R.string.weibo_login_failed, false);
            onLoginFinished(false);
        } else {
            // The server's profile object replaces the account built during authorization, and the
            // same type-0 token fill-in as in login runs again on it.
            this.currentAccount = accountProfile;
            this.currentAccount.accountType = 2;
            this.currentAccount.thirdPartyType = 0;
            if (TextUtils.isEmpty(this.currentAccount.token)) {
                Account2.ThirdPartyToken t = this.currentAccount.getToken(0);
                if (t != null) {
                    this.currentAccount.thirdPartyExpire = t.expiresIn;
                    this.currentAccount.token = t.accessToken;
                    this.currentAccount.thirdPartyUid = t.sid;
                }
            }

            AccountManager.getInstance().setCurrentAccount(this.currentAccount);
            StatsReporter2.getInstance().onAccountChanged();
            AccountManager.getInstance().refresh();
            this.currentAccount.save();
            onLoginSuccess(this.currentAccount);
            onLoginFinished(true);
        }
    }

    class WeiboLoginListener implements WeiboLoginCallback {
        private WeiboLoginListener() {
        }

        @Override
        public void onSuccess(WeiboAuthResult token) {
            if (token.isSuccess()) {
                long accessTokenExpired;
                try {
                    // getExpiresTime is treated as milliseconds and cut to seconds, so 90,000 ms
                    // becomes 90. The fallback is also computed in milliseconds before the same
                    // division.
                    accessTokenExpired = token.getExpiresTime() / 1000;
                } catch (Exception e) {
                    // Default Expired 3600 * 24 * 30 * 3 = 7776000s Current 3 months later
                    accessTokenExpired = (System.currentTimeMillis() + 7776000000l) / 1000;
                }

                String s = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(accessTokenExpired * 1000L));
                Logger.d(TAG,
                        "认证成功: \r\n access_token: ***\r\n"
                                + "uid:" + token.getUid() + "\r\n"
                                + "expires_in: " + token.getExpiresTime() + "\r\n"
                                + "有效期：" + s);

                // The provider token is added or updated on the account in both modes, so later
                // getToken(0) lookups, including the one in login, find it.
                Account2.ThirdPartyToken weiboToken = new Account2.ThirdPartyToken();
                weiboToken.accessToken = token.getAccessToken();
                weiboToken.expiresIn = String.valueOf(accessTokenExpired);
                weiboToken.sid = token.getUid();
                weiboToken.username = token.getUserName();
                weiboToken.tokenFrom = 0;
                currentAccount.addOrUpdateToken(weiboToken);
                if (mode == 0) {
                    currentAccount.token = token.getAccessToken();
                    currentAccount.thirdPartyExpire = String.valueOf(accessTokenExpired);
                    currentAccount.thirdPartyUid = token.getUid();
                    currentAccount.thirdPartyType = 0;
                    currentAccount.nickname = token.getUserName();

                    // CookieSyncManager.createInstance must run before getInstance, which
                    // otherwise throws. All cookies are then cleared before the new account logs
                    // in.
                    CookieSyncManager.createInstance(hostActivity);
                    CookieSyncManager.getInstance().startSync();
                    CookieManager.getInstance().removeAllCookie();

                    login(currentAccount);
                } else {
                    // A non-zero mode binds the token to the existing account: the account is
                    // saved, and the flow ends as successful without a server login.
                    currentAccount.save();
                    onLoginFinished(true);
                }
            } else {
                Logger.log(TAG, "Weibo Login failed: errorCode =" + token.getErrorCode());
                ToastUtils.showStringResToast(R.string.weibo_login_failed, false);
                onLoginFinished(false);
            }
        }

        @Override
        public void onFail(String errorCode) {
            ToastUtils.showStringResToast(R.string.weibo_login_failed, false);
            onLoginFinished(false);
        }

        @Override
        public void onCancel() {
            onLoginFinished(false);
        }
    }
}
