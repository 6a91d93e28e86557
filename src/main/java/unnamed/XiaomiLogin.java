/*
 * Login flow for third-party provider 6, built on BaseLogin and run through ThirdLoginDelegate and
 * the "xiaomiplug" plugin. Both startAuth and login start the delegate's login with the host
 * activity and send event 1. The plugin returns through onPluginLoginSucceeded, which fills the
 * current account from the bundle and calls requestLogin. onLoginResponse then copies the server
 * profile into the profile field, makes it current, saves it and calls
 * MobileUtils.setLoggedIn(true).
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.wellatro.news.R;

public class XiaomiLogin extends BaseLogin {

    Account2 profile = new Account2();
    private static final String TAG = XiaomiLogin.class.getSimpleName();

    public XiaomiLogin(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isAvailable() {
        return ThirdLoginDelegate.isLoginAvailable(6);
    }

    @Override
    public void launchPlugin() {
        PluginManager.getInstance().startPlugin("xiaomiplug");
    }

    @Override
    public void login(Account2 account) {
        // The passed account is ignored; each call restarts provider authorization.
        startXiaomiAuth();
    }

    @Override
    public void startAuth() {
        startXiaomiAuth();
    }

    private void startXiaomiAuth() {
        ThirdLoginDelegate.startLogin(6, hostActivity);
        ThirdLoginDelegate.dispatchLoginEvent(6, 1, null);
    }

    private void reportXiaomiFailure() {
        ThirdLoginDelegate.dispatchLoginEvent(6,
                3, null);
    }

    @Override
    protected void onLoginFailed(int code) {
        // Unlike OppoLogin, code 34 ends the attempt here, while every other code sends event 3
        // back to the delegate.
        if (code == 34)
            onLoginFinished(false);
        else
            reportXiaomiFailure();
    }

    @Override
    protected void onLoginResponse(LoginApiTask response) {
        Account2 accountProfile = response.getAccount();
        if (accountProfile != null) {
            // Only profile fields are copied from the server response; the session token is not
            // taken from it.
            profile.accountType = 2;
            profile.thirdPartyType = 6;
            profile.userId = accountProfile.userId;
            profile.username = accountProfile.username;
            profile.profileUrl = accountProfile.profileUrl;
            profile.nickname = accountProfile.nickname;
            profile.utk = accountProfile.utk;
            profile.millionWinnerToken = accountProfile.millionWinnerToken;
            AccountManager.getInstance().setCurrentAccount(profile);
            StatsReporter2.getInstance().onAccountChanged();
            AccountManager.getInstance().refresh();
            profile.save();
            onLoginSuccess(profile);
            MobileUtils.setLoggedIn(true);
            onLoginFinished(true);
        } else {
            // A null profile sends event 3 without calling onLoginFinished.
            reportXiaomiFailure();
        }
    }

    @Override
    protected String processToken(String authToken) {
        return authToken;
    }

    @Override
    public void onPluginLoginFailed(Bundle bundle) {
        // The toast appears only when the plugin sets show_toast; the attempt ends as failed
        // either way.
        if (bundle != null && bundle.getBoolean("show_toast")) {
            ToastUtils.showStringResToast(R.string.xiaomi_login_failed, false);
        }
        onLoginFinished(false);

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
            Account2 useXiaomiToken = AccountManager.getInstance().getCurrentAccount();
            useXiaomiToken.thirdPartyExtra = bundle.getString("third_party_extrainfo");
            useXiaomiToken.token = bundle.getString("third_party_token");
            // A missing nickname keeps the account's existing one, and a missing type defaults to
            // 6; the other string keys become null when absent.
            useXiaomiToken.nickname = bundle.getString("third_party_nickname", useXiaomiToken.nickname);
            useXiaomiToken.profileUrl = bundle.getString("third_party_profileimage");
            useXiaomiToken.thirdPartyExpire = bundle.getString("third_party_expire");
            useXiaomiToken.thirdPartyUid = bundle.getString("third_party_uid");

            useXiaomiToken.thirdPartyType = bundle.getInt("third_party_type", 6);
            requestLogin(useXiaomiToken);
        }
    }
}
