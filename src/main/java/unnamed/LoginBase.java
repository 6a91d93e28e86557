package unnamed;

import android.app.Activity;

/**
 * A way of logging in. Each subclass starts its login with startLogin and ends by telling its
 * listener the result: 0 for success, else an error code with an optional text. The account
 * login (name and credits) is sent here, by login.
 */
public abstract class LoginBase {

    public interface Listener {
        void onLoginFinished(int code, String errorText);
    }

    /** The login request failed on the network. */
    protected static final int STATE_NETWORK_ERROR = 30;
    /** The login request was cancelled before it had an answer. */
    protected static final int STATE_CANCELLED = 32;

    protected Activity activity;
    protected Account2 account;
    protected Listener loginListener;
    protected String channel;
    private int state;

    public LoginBase(Activity activity) {
        this.activity = activity;
    }

    public void setLoginListener(Listener listener) {
        this.loginListener = listener;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getState() {
        return state;
    }

    public abstract void startLogin(Account2 account);

    /**
     * Sends the account's name and credits. On success the answer's account becomes the current
     * one. A failure goes to onApiResult when reportApiResult is set, else to the listener.
     */
    protected void login(final Account2 account, final boolean reportApiResult) {
        LoginApiTask task = new LoginApiTask("user/login", new RequestListener() {
            @Override
            public void onResult(RequestResult result) {
                LoginApiTask task = (LoginApiTask) result;
                onResponseReceived(task);
                if (!task.getResponseState().isSuccess()) {
                    setState(STATE_NETWORK_ERROR);
                    notifyLoginFinished(task.getCode(), null);
                    return;
                }
                Account2 newAccount = task.getResult().isSuccess() ? task.getAccount() : null;
                if (newAccount != null) {
                    newAccount.credits = account.credits;
                    AccountManager.getInstance().setCurrentAccount(newAccount);
                    newAccount.save();
                    notifyLoginFinished(true);
                } else if (reportApiResult) {
                    onApiResult(task);
                } else {
                    if (account.accountType == 0) {
                        onGuestError(task.getResult().getCode());
                    }
                    notifyLoginFinished(task.getResult().getCode(), task.getResult().getMessage());
                }
            }

            @Override
            public void onCancel() {
                setState(STATE_CANCELLED);
                notifyLoginFinished(false);
            }
        });
        task.addParam("username", account.username);
        task.addParam("password", account.credits);
        task.addParam("channel", channel);
        task.waitUntilReady();
    }

    private void setState(int state) {
        this.state = state;
        onStateChange(state);
    }

    protected void notifyLoginFinished(boolean success) {
        notifyLoginFinished(success ? 0 : -1, null);
    }

    protected void notifyLoginFinished(int code, String errorText) {
        if (loginListener != null) {
            loginListener.onLoginFinished(code, errorText);
        }
    }

    protected void onStateChange(int state) {
    }

    protected void onResponseReceived(LoginApiTask response) {
    }

    protected void onApiResult(LoginApiTask response) {
    }

    protected void onGuestError(int code) {
    }
}
