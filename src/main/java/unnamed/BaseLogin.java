package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * A login through another account (Weibo, or a vendor account through its plugin). The other
 * side hands over a token; requestLogin sends it to the API server, whose answer goes to
 * onLoginResponse, or its error code to onLoginFailed. A plugin login tells its progress through
 * the onPluginLogin... calls.
 */
public abstract class BaseLogin extends LoginBase {

    protected final Activity hostActivity;
    protected Account2 currentAccount;
    protected int errorCode;
    protected ToggleOptions loginState;

    public BaseLogin(Activity activity) {
        super(activity);
        hostActivity = activity;
    }

    public boolean isAvailable() {
        return true;
    }

    public void setOptions(ToggleOptions options) {
        loginState = options;
    }

    /**
     * Starts the login on the other side: its plugin first, then its authorization.
     */
    public void login() {
        launchPlugin();
        startAuth();
    }

    public void reset() {
        currentAccount = null;
        errorCode = 0;
    }

    @Override
    public void startLogin(Account2 account) {
        login(account);
    }

    public abstract void login(Account2 account);

    public void launchPlugin() {
    }

    public void startAuth() {
    }

    public void onPluginLoginStarted(Bundle bundle) {
    }

    public void onPluginLoginSucceeded(Bundle bundle) {
    }

    public void onPluginLoginFailed(Bundle bundle) {
    }

    public void onPluginLoginCanceled(Bundle bundle) {
    }

    protected abstract void onLoginFailed(int code);

    protected abstract void onLoginResponse(LoginApiTask response);

    protected String processToken(String authToken) {
        return authToken;
    }

    protected void addRequestParams(LoginApiTask request) {
    }

    /**
     * Sends the other side's token for the account to the API server.
     */
    protected void requestLogin(Account2 account) {
        LoginApiTask task = new LoginApiTask("user/login-by-third-party", new RequestListener() {
            @Override
            public void onResult(RequestResult result) {
                LoginApiTask task = (LoginApiTask) result;
                if (!task.getResponseState().isSuccess()) {
                    onLoginFailed(task.getCode());
                } else if (!task.getResult().isSuccess()) {
                    onLoginFailed(task.getResult().getCode());
                } else {
                    onLoginResponse(task);
                }
            }

            @Override
            public void onCancel() {
                onLoginFinished(false);
            }
        });
        task.addParam("token", processToken(account.token));
        task.addParam("third_party_uid", account.thirdPartyUid);
        task.addIntParam("third_party_type", account.thirdPartyType);
        task.addParam("expires_in", account.thirdPartyExpire);
        task.addParam("extra", account.thirdPartyExtra);
        task.addParam("channel", channel);
        addRequestParams(task);
        task.waitUntilReady();
    }

    protected void onLoginSuccess(Account2 account) {
        PluginLoginNotifier.getInstance().notifyZhiboLogin(account);
    }

    protected void onLoginFinished(boolean success) {
        notifyLoginFinished(success);
    }

    protected void notifyLoginResult(int code, String errorText) {
        notifyLoginFinished(code, errorText);
    }
}
