/*
 * Runs a login through LoginBase with the given account and hands each API result to the supplied
 * callback.
 */
package unnamed;

import android.app.Activity;

/**
 * Login variant that hands the API result to a {@link ResultCallback}.
 */
public class CallbackLogin extends LoginBase {

    public interface ResultCallback {
        void onResult(LoginApiTask event);
    }

    private ResultCallback callback;

    public CallbackLogin(Activity activity, ResultCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void startLogin(Account2 account) {
        this.account = account;
        login(account, true);
    }

    @Override
    protected void onStateChange(int state) {
    }

    @Override
    protected void onResponseReceived(LoginApiTask response) {

    }

    @Override
    protected void onApiResult(LoginApiTask event) {
        // The callback takes precedence; only when it is null does the listener get the result
        // code, with a null error text.
        if (callback != null) {
            callback.onResult(event);
        } else if (loginListener != null) {
            loginListener.onLoginFinished(event.getResult().getCode(), null);
        }
    }
}
