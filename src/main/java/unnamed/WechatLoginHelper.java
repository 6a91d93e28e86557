/*
 * Runs WeChat login through WechatLoginHelper2 and turns the returned token and user into a
 * ChannelConfig that goes to saveAccount. The login response then completes the flow. A response
 * is accepted only if its Account2 has third-party type 8 and a type-8 token; that token's fields
 * are copied onto the account, which becomes current, is saved and is reported. Failures report
 * notifyResult(false), with a toast when there is text to show. The caller's WechatLoginCallback
 * separately gets success, fail or cancel.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.R;

public class WechatLoginHelper extends ThirdPartyLoginHelper {
    public WechatLoginHelper(Activity activity) {
        super(activity);
    }

    @Override
    public void onAccountLoaded(ChannelConfig channelConfig) {
        // A null config means the WeChat step failed.
        if (channelConfig == null) {
            notifyResult(false);
        } else {
            saveAccount(channelConfig);
        }
    }

    @Override
    protected void onError(int errorCode) {
        // The code is kept in the inherited field before the failure is reported.
        this.errorCode = errorCode;
        ToastUtils.showStringResToast(R.string.wechat_login_failed, false);
        notifyResult(false);
    }

    /**
     * Returns null when the response has no account, its type is not 8, or it holds no type-8
     * token.
     */
    private static Account2 buildWechatLogin(LoginApiTask resp) {
        Account2 account = resp.getAccount();
        if (account == null || account.thirdPartyType != 8) {
            return null;
        }

        ChannelConfig.ThirdPartyToken token = account.getToken(8);
        if (token == null) {
            return null;
        }

        account.thirdPartyExpire = token.expiresIn;
        account.token = token.accessToken;
        account.thirdPartyUid = token.sid;
        account.accountType = 2;
        account.thirdPartyType = 8;
        return account;
    }

    @Override
    protected void onLoginResponse(LoginApiTask resp) {
        // The account field is overwritten, and becomes null when the response is rejected.
        account = buildWechatLogin(resp);
        if (account == null) {
            ToastUtils.showStringResToast(R.string.wechat_login_failed, false);
            notifyResult(false);
        } else {
            AccountManager.getInstance().setCurrentAccount(account);
            // Stats are told about the change between setting the account and refreshing the
            // manager.
            StatsReporter2.getInstance().onAccountChanged();
            AccountManager.getInstance().refresh();
            account.save();
            notifyAccount(account);
            notifyResult(true);
        }
    }

    public void loginWithWechat(WechatLoginCallback loginCallback) {
        // When the request cannot be sent, the hint string is shown and passed to the caller's
        // onFail; notifyResult is not called.
        WechatLoginHelper2.SendFailListener sendFailListener = new WechatLoginHelper2.SendFailListener() {
            @Override
            public void onSendFailed() {
                String info = ShareAppChecker.getString(com.wellatro.ad.R.string.hint_download_weichat_at_login);
                ToastUtils.showTextToast(info, false);
                if (loginCallback != null) {
                    loginCallback.onFail(info);
                }
            }
        };
        WechatLoginHelper2 loginHelper = new WechatLoginHelper2();
        loginHelper.login(new WechatLoginCallback() {
            @Override
            public void onSuccess(@NonNull WechatToken wechatToken, @NonNull WechatUser wechatUser) {
                ChannelConfig.ThirdPartyToken thirdPartyToken = new ChannelConfig.ThirdPartyToken();
                thirdPartyToken.accessToken = wechatToken.getAccessToken();
                // Example: getExpiresIn 7200 adds 7200000 milliseconds to the current time. The
                // value is stored in milliseconds.
                thirdPartyToken.expiresIn = String.valueOf(wechatToken.getExpiresIn() * 1000L + System.currentTimeMillis());
                thirdPartyToken.sid = wechatUser.getUnionId();
                thirdPartyToken.username = wechatUser.getNickname();
                thirdPartyToken.tokenFrom = 8;

                ChannelConfig channelConfig = new ChannelConfig();
                channelConfig.accountType = 2;
                channelConfig.token = thirdPartyToken.accessToken;
                channelConfig.thirdPartyExpire = thirdPartyToken.expiresIn;
                channelConfig.thirdPartyUid = thirdPartyToken.sid;
                channelConfig.thirdPartyType = 8;
                channelConfig.nickname = thirdPartyToken.username;
                channelConfig.addOrUpdateToken(thirdPartyToken);

                // The account is handed on before the caller's onSuccess runs.
                onAccountLoaded(channelConfig);
                if (loginCallback != null) {
                    loginCallback.onSuccess(wechatToken, wechatUser);
                }
            }

            @Override
            public void onFail(String description) {
                // Goes through onAccountLoaded's null branch, which reports notifyResult(false).
                onAccountLoaded((ChannelConfig) null);
                if (!TextUtils.isEmpty(description)) {
                    ToastUtils.showTextToast(description, false);
                }
                if (loginCallback != null) {
                    loginCallback.onFail(description);
                }
            }

            @Override
            public void onCancel() {
                // A cancel reaches only the caller; notifyResult is not called.
                if (loginCallback != null) {
                    loginCallback.onCancel();
                }
            }
        }, sendFailListener);
    }
}
