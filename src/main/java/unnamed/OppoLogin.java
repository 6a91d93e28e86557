/*
 * Login flow for third-party provider 10, built on BaseLogin and run through the "oppoplug" plugin
 * and ThirdLoginDelegate. startAuth sends event 0, then event 1, to the delegate. The plugin
 * answers through the onPluginLogin callbacks; on success, the provider token and uid are written
 * into the current account and sent to the server with requestLogin. onLoginResponse copies the
 * server profile into the account field, makes it current, saves it and reports success.
 * onLoginFailed and onPluginLoginFailed send failures either back to the delegate or to
 * onLoginFinished(false).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.UserGuideActivity;

import java.net.URLEncoder;

public class OppoLogin extends BaseLogin {
    Context activity;
    /**
     * Filled and saved by onLoginResponse. After the plugin path, this is still the object from
     * construction or the last login() call, not the current account that was sent to the server.
     */
    Account2 account = new Account2();
    Context appContext = HipuApplication.getInstanceApplication().getApplicationContext();
    private OppoLoginCallback callback;
    private static final String TAG = OppoLogin.class.getSimpleName();

    public OppoLogin(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public boolean isAvailable() {
        return ThirdLoginDelegate.isLoginAvailable(10);
    }

    @Override
    public void launchPlugin() {
        PluginManager.getInstance().startPlugin("oppoplug");
    }

    @Override
    public void onPluginLoginFailed(Bundle bundle) {
        // The callback path runs only with a login listener, a UserGuideActivity host and a set
        // callback; otherwise the attempt simply ends as failed.
        if (loginListener != null && activity != null && activity instanceof UserGuideActivity && callback != null) {
            callback.onLoginUnavailable();
        } else {
            onLoginFinished(false);
        }
    }

    @Override
    public void onPluginLoginCanceled(Bundle bundle) {
        notifyLoginResult(-2, null);
    }

    @Override
    public void onPluginLoginStarted(Bundle bundle) {
    }

    @Override
    public void onPluginLoginSucceeded(Bundle bundle) {
        if (bundle != null) {
            String token = bundle.getString("third_party_token");
            String uid = bundle.getString("third_party_uid");
            int type = bundle.getInt("third_party_type");
            Account2 useOppoToken = AccountManager.getInstance().getCurrentAccount();
            useOppoToken.token = token;
            try {
                // The raw token is assigned first, so if encoding throws, for example on a null
                // token, the unencoded value is kept.
                useOppoToken.token = "" + URLEncoder.encode(token, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            useOppoToken.thirdPartyUid = uid;
            Logger.e(TAG,
                    "useOppoTokenLogin()--> oppoThirdPartyUid="
                            + uid);
            useOppoToken.thirdPartyType = type;

            requestLogin(useOppoToken);
        }
    }

    private void resetOppoState() {
        ThirdLoginDelegate.dispatchLoginEvent(10, 0, null);
    }

    @Override
    public void startAuth() {
        resetOppoState();
        ThirdLoginDelegate.dispatchLoginEvent(10, 1, null);
    }

    @Override
    public void login(Account2 account) {
        this.account = account;
        requestLogin(this.account);
    }

    @Override
    protected void addRequestParams(LoginApiTask response) {
        // The logged-in parameter is sent only when loginState is enabled; a disabled state adds
        // nothing rather than "false".
        if (response != null && loginState != null) {
            boolean isLogin = loginState.isEnabled();
            if (isLogin) {
                response.addParam(ApiParams.KEY_IS_LOGGED_IN, String.valueOf(isLogin));
            }
        }
    }

    @Override
    protected void onLoginFailed(int code) {
        // Server code 34 hands control back to the delegate with event 3 instead of ending the
        // attempt.
        if (code == 34)
            ThirdLoginDelegate.dispatchLoginEvent(10, 3, null);
        else
            onLoginFinished(false);
    }

    @Override
    protected void onLoginResponse(LoginApiTask response) {
        Account2 accountProfile = response.getAccount();
        if (accountProfile != null) {
            Logger.d(TAG, " service profile url="
                    + accountProfile.profileUrl);
            account.accountType = 2;
            account.thirdPartyType = 10;
            account.userId = accountProfile.userId;
            account.token = accountProfile.token;
            // The provider uid and token are also kept in preferences under fixed keys.
            PrefHelper.putString("oppo_userid", accountProfile.thirdPartyUid);
            PrefHelper.putString("oppo_token", accountProfile.token);
            account.username = accountProfile.username;
            account.profileUrl = accountProfile.profileUrl;
            account.nickname = accountProfile.nickname;
            account.utk = accountProfile.utk;
            account.millionWinnerToken = accountProfile.millionWinnerToken;
            AccountManager.getInstance().setCurrentAccount(account);
            StatsReporter2.getInstance().onAccountChanged();
            account.save();
            onLoginSuccess(account);
            onLoginFinished(true);
        } else {
            ToastUtils.showStringResToast(R.string.login_failed, false);
            onLoginFinished(false);
        }
    }

    public interface OppoLoginCallback {
        void onLoginUnavailable();
    }
}
