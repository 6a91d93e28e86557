/*
 * Creates a guest account from a device-derived name and registers it with the server. loginGuest
 * builds the account on a background thread and sends a GuestRequest. Its result comes back
 * through requestListener to handleGuestLoginResult, which turns the response into a result code
 * and reports it through notifyLoginFinished and an analytics event. setChannelCode must be called
 * before loginGuest for the code to go into the request. startLogin instead logs in a given
 * account through LoginBase, using a credential derived from its username.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.HashMap;

public class GuestLogin extends LoginBase {
    public GuestLogin(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The work runs on BackgroundExecutor, so the caller returns at once and the outcome arrives
     * later through the login listener.
     */
    public void loginGuest(final boolean shouldBeGuestAccount) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The built account is stored in the shared field before the request is sent, so
                // later LoginBase steps see it.
                account = buildGuestAccount();
                if (account == null) {
                    // The new account is checked for null before the tracker is started and the
                    // request is sent; a null account ends the attempt as a failure.
                    notifyLoginFinished(false);
                } else {
                    GuestLoginTracker.getInstance().onLoginStart();
                    sendGuestLogin(account.username, shouldBeGuestAccount);
                }
            }
        });
    }

    private Account2 buildGuestAccount() {
        Account2 account = new Account2();
        account.username = DeviceUtil.getGuestName();
        // The guest's credits are set to the device-derived name itself, so the guest needs no
        // separate secret.
        account.credits = account.username;
        account.accountType = 0;
        return account;
    }

    private void sendGuestLogin(final String username, final boolean shouldBeGuestAccount) {
        Logger2.trace("alex", "no guide login called once");
        GuestRequest api = new GuestRequest(requestListener);
        api.setParams(username, shouldBeGuestAccount);
        // Each optional field is set on the request only when it is non-empty, so an empty
        // preserved channel or channel code is not sent.
        if (!TextUtils.isEmpty(HipuApplication.getInstance().preservedChannel)) {
            api.setPreservedChannel(HipuApplication.getInstance().preservedChannel);
        }
        if (!TextUtils.isEmpty(channelCode)) {
            api.setChannelCode(channelCode);
        }
        api.execute();
    }


    @Override
    public void startLogin(Account2 account) {
        this.account = account;
        // The credential is derived from the lower-cased username, with the original username as
        // the second argument. Any credits already on the account are overwritten.
        account.credits = CryptoUtils.encodePassword(account.username.toLowerCase(), account.username);
        login(account, false);
    }


    private final String failureMessage = "解密TOK失败";
    /**
     * This listener is passed to every GuestRequest, and results of any other request type are
     * ignored.
     */
    RequestListener requestListener = new RequestListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onResult(RequestResult result) {
            if (result instanceof GuestRequest) {
                handleGuestLoginResult((GuestRequest) result);
            }
        }
    };

    @Override
    protected void onStateChange(int state) {

    }

    @Override
    protected void onResponseReceived(LoginApiTask response) {

    }

    @Override
    protected void onGuestError(int code) {

    }

    String channelCode = null;

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * A successful result with user info reports success and returns early. Every other case sets
     * code and breaks out of the do/while(true), which serves only as a breakable block, into the
     * shared failure report.
     */
    private void handleGuestLoginResult(GuestRequest api) {
        Logger2.trace("alex", "no guide callback called once");
        int code;
        do {
            if (api.getResponseState().isSuccess()) {
                String blocked_ip = null;
                // blocked_ip stays null when the result has no JSON body. optString gives an empty
                // string when the key is absent, so both cases count as not blocked below.
                if (api.getResult().getJson() != null) {
                    blocked_ip = api.getResult().getJson().optString("blocked_ip");
                }
                String errorString = api.getResult().getMessage();
                DebugUtil.logMessage(false, "block_ip==" + blocked_ip);
                DebugUtil.logMessage(false, "api.getResult().isSuccessful()==" + api.getResult().isSuccessful());
                DebugUtil.logMessage(false, "api.getResult().getErrorCode()==" + api.getResult().getErrorCode());
                DebugUtil.logMessage(false, "api.getResult().getMessage()===" + errorString);
                if (api.getResult().isSuccessful()) {
                    ExperimentConfig.getInstance().requestAbTest();
                    GuestLoginTracker.getInstance().onLoginSuccess();

                    if (api.getUserInfo() != null) {
                        if (activity != null) {
                            Analytics.onEvent(activity, "create_guest_result", "result", "success");
                        }

                        notifyLoginFinished(true);
                        // The current user id is reported on a background thread, and only when
                        // UserIdReporter is enabled and that id is not -1.
                        if (!"a1.service.example".startsWith("a3") && !"zxpad".equals("xiaomi") && UserIdReporter.isEnabled() && AccountManager.getInstance().getCurrentAccount().userId != -1) {
                            BackgroundExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    UserIdReporter.report(String.valueOf(AccountManager.getInstance().getCurrentAccount().userId));
                                }
                            });
                        }
                        return;
                    }
                    // The server reported success but no user info was parsed, so this is still
                    // treated as a failure, with code -1.
                    code = -1;
                    break;
                } if (api.getResult().getErrorCode() == 14){
                    if (!TextUtils.isEmpty(blocked_ip)) {
                        code = -5;
                    } else if (failureMessage.equalsIgnoreCase(errorString)){
                        code = -7;
                    } else {
                        code = -6;
                    }
                    break;
                } else if (api.getResult().getErrorCode() == 31) {
                    code = -4;
                    break;
                } else {
                    // Server error codes other than 14 and 31 pass through unchanged, so the
                    // listener may see positive codes as well as the negative ones above.
                    code = api.getResult().getErrorCode();
                    break;
                }
            }

            // Reached only when the response state is not successful; the request's own code is
            // used instead of a server error code.
            code = api.getCode();
            break;
        } while (true);
        // Every failure goes through here: the listener is notified first, and an analytics event
        // with the same code follows if an activity is set.
        notifyLoginFinished(code, null);
        if (activity != null) {
            HashMap<String, String> values = new HashMap<String, String>();
            values.put("errcode", String.valueOf(code));
            values.put("result", "failed");
            Analytics.onEvent(activity, "create_guest_result", values);
        }
    }

}
