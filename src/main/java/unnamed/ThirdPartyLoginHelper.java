package unnamed;

import android.app.Activity;

/**
 * A login through an account of another app (QQ, WeChat) that hands over its token in the host:
 * onAccountLoaded receives the account holding the token, saveAccount sends it to the API
 * server, and the answer comes back to onLoginResponse, or its error code to onError.
 */
public abstract class ThirdPartyLoginHelper extends BaseLogin {

    public ThirdPartyLoginHelper(Activity activity) {
        super(activity);
    }

    public abstract void onAccountLoaded(ChannelConfig channelConfig);

    protected abstract void onError(int errorCode);

    @Override
    public void login(Account2 account) {
        saveAccount(account);
    }

    @Override
    protected void onLoginFailed(int code) {
        onError(code);
    }

    protected void saveAccount(Account2 account) {
        requestLogin(account);
    }

    protected void notifyAccount(Account2 account) {
        onLoginSuccess(account);
    }

    protected void notifyResult(boolean success) {
        onLoginFinished(success);
    }

    protected void handleLoginResult(int code, String errorText) {
        notifyLoginResult(code, errorText);
    }
}
