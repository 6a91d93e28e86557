/*
 * Runs QQ login through QqLoginManager and turns the result into a ChannelConfig handed to
 * saveAccount. A login response carrying an Account2 makes it the current account, saves it and
 * reports it through notifyAccount and notifyResult(true). A missing result, error or cancel goes
 * to handleLoginResult with -1, or -2 for cancel. Error code 34 restarts the QQ login while
 * retries remain.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;

public class QqLoginHelper extends ThirdPartyLoginHelper {
    private static final String TAG = QqLoginHelper.class.getSimpleName();

    private final QqLoginManager qqLoginManager = new QqLoginManager();

    private final QqLoginListener qqLoginListener = new QqLoginListener() {
        @Override
        public void onComplete(@Nullable QqLoginResult result) {
            Logger.debug(TAG, "qq login returned result success");
            if (result == null) {
                Logger.info(TAG, "parse qq login result failed");
                // An unparsed result counts as a failure, the same as an error.
                handleLoginResult(-1, null);
            } else {
                handleQqResult(result);
            }
            Logger.debug(TAG, "qq login result parsed success");
        }

        @Override
        public void onError(QqLoginError error) {
            Logger.warn(TAG, "qq login error: " + error.getCode() + "\nerror msg:" + error.getMessage() + "\nerror detail:" + error.getDetail());

            Analytics.onEvent(activity, "qqLogin", "errCode", String.valueOf(error.getCode()));

            handleLoginResult(-1, null);
        }

        @Override
        public void onCancel() {
            handleLoginResult(-2, null);
        }
    };

    /**
     * Restarts left for error code 34. After four restarts, the fifth such error is reported as
     * -1.
     */
    private int retryCount = 4;

    public QqLoginHelper(Activity activity) {
        super(activity);
    }

    @Override
    public void onAccountLoaded(ChannelConfig channelConfig) {
        this.account = channelConfig;
        saveAccount(account);
    }

    public void startQqLogin() {
        qqLoginManager.login(activity, qqLoginListener);
        Analytics.onEvent(activity, "qqLoginStart");
        new ReportEvent.EventBuilder(3071).send();
    }

    private void handleQqResult(QqLoginResult result) {
        Logger.debug(TAG, "qq login result:\n" + result);

        // An account from an earlier load is reused and overwritten.
        if (account == null) {
            account = new ChannelConfig();
        }
        account.accountType = 2;
        account.thirdPartyType = 5;
        account.token = result.getAccessToken();
        account.thirdPartyUid = result.getOpenId();
        // Example: expiresIn 5000 plus a clock of 1000000 gives 1005000, which is stored as "1005"
        // after division by 1000.
        long expireAt = result.getExpiresIn() + System.currentTimeMillis();
        account.thirdPartyExpire = String.valueOf(expireAt / 1000);

        Analytics.onEvent(activity, "qqLogin", "errCode", "0");

        saveAccount(account);
    }

    @Override
    protected void onError(int errorCode) {
        // Error codes other than 34 are not handled here.
        if (errorCode == 34) {
            Logger.info(TAG, "qq token expire.");
            if (retryCount > 0) {
                --retryCount;
                startQqLogin();
                Logger.warn(TAG, "retry qq bind");
            } else {
                handleLoginResult(-1, null);
            }
        }
    }

    @Override
    protected void onLoginResponse(LoginApiTask response) {
        Account2 account = response.getAccount();
        // A response without an account is a failure.
        if (account == null) {
            handleLoginResult(-1, null);
        } else {
            this.account = account;
            this.account.accountType = 2;
            this.account.thirdPartyType = 5;
            AccountManager.getInstance().setCurrentAccount(this.account);

            AccountManager.getInstance().refresh();

            this.account.save();
            notifyAccount(this.account);
            Logger.info(TAG, "qq login whole process finished");
            notifyResult(true);
        }
    }
}
