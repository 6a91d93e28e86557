/*
 * Drives the login screen for several methods: guest, QQ, Weibo, WeChat, username or email, mobile
 * captcha and carrier token. Each entry point records a numeric login type, starts the matching
 * LoginBase subclass or AccountApi call, and updates the view. LoginBase subclasses report through
 * loginFinishedListener into handleLoginResult, which branches to onLoginSuccess or
 * handleLoginError; the AccountApi callbacks call those two methods directly. currentLogin decides
 * how errors are handled; guest failures are retried every second until guestRetryCount runs out.
 * oldAccount, captured at construction, lets onLoginSuccess tell a different user from the same
 * user logging in again.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaMobileVerifyActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class LoginPresenter2 implements LoginContract.Presenter {
    public interface LoginCallback {
        void onCaptchaSent(int i, String text);
        void onCaptchaFailed(int i, String text);
        void onMobileLoginSucceeded(int i, String text);
        void onMobileLoginFailed(int i, String text);
    }

    protected Activity activity;
    protected LoginContract.View view;

    protected String channel;

    private String fromSource;
    private String loginSource = MobileUtils.DEFAULT_LOGIN_SOURCE;
    private ActivityResultHandler verifyInfo;
    private Account2 oldAccount;

    private LoginCallback loginCallback;

    /**
     * Values set in this class: 1 guest, 2 QQ, 3 WeChat, 4 Weibo, 6 username, 7 email, 9 mobile
     * captcha or carrier token.
     */
    protected int loginType = 0;

    protected static String TAG = "LoginPresenter";

    /**
     * The most recently started LoginBase. The mobile and token paths do not assign it, so after
     * them it still holds the previous login.
     */
    protected LoginBase currentLogin;

    protected Handler handler;
    /**
     * Shared by every LoginBase started here, so all of them funnel into handleLoginResult.
     */
    protected LoginBase.Listener loginFinishedListener = new LoginBase.Listener() {
        @Override
        public void onLoginFinished(int success, String errorText) {
            handleLoginResult(success, errorText);
        }
    };

    /**
     * Decremented once per guest attempt in loginAsGuest and never reset in this class, so a
     * presenter starts at most five guest logins.
     */
    int guestRetryCount = 5;
    /**
     * Fetched from DeviceIdHelper only while empty, then reused as the channel code for every
     * retry.
     */
    String guestToken;

    /**
     * Acts only on result code 245. It then logs in again using the result message as the username
     * and the stored hashKey as the password. All other codes are left to loginFinishedListener.
     */
    CallbackLogin.ResultCallback loginResultListener = new CallbackLogin.ResultCallback() {
        @Override
        public void onResult(LoginApiTask event) {
            if (event.getResult().getCode() != 245) {
                return;
            }

            String text = event.getResult().getMessage();
            loginWithAccount(text, hashKey);
        }
    };
    /**
     * The raw password from the last loginWithAccount call, kept so the 245 retry can re-derive
     * credits. It is written on the background thread.
     */
    private String hashKey;

    /**
     * An empty fromSource becomes LoginSource.UNKNOW.value. The account snapshot is taken here, so
     * every later login is compared against the account that was current at construction.
     */
    public LoginPresenter2(Activity activity, LoginContract.View view, String fromSource) {
        this.activity = activity;
        this.view = view;
        this.fromSource = TextUtils.isEmpty(fromSource) ? LoginSource.UNKNOW.value : fromSource;
        this.oldAccount = AccountManager.getInstance().getCurrentAccount();
    }

    public void setSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public void setVerifyInfo(ActivityResultHandler verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    @Override
    public void attachView(LoginContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    /**
     * 0 means success; any other value is passed on as an error code. The login button's progress
     * state is cleared after either branch.
     */
    private void handleLoginResult(int success, String errorText) {
        if (success == 0) {
            onLoginSuccess();
        } else {
            handleLoginError(success, errorText);
        }

        if (view != null) {
            view.showProgressEnableLoginButton(false);
        }
    }

    /**
     * Example: old userId 100 and new userId 200 take the first branch, which reports app open,
     * logs out and reinitialises push. The same id after a non-guest login instead posts
     * ChannelChangedEvent and binds the id to the device. A GuestLogin always takes the first
     * branch.
     */
    private void onLoginSuccess() {
        HipuApplication.getInstance().resetReloginStatus();

        StatsReporter2.reportLogin(loginType, 22, buildLoginValues());
        UserPrefs.getInstance().setLoginWay(loginType);
        Analytics.reportEvent(activity, "loginSuccess", loginType + "");

        Account2 newAccount = AccountManager.getInstance().getCurrentAccount();

        Logger2.debug(TAG, "oldAcc.userid=" + oldAccount.userId);
        Logger2.debug(TAG, "newAcc.userid=" + newAccount.userId);

        MobileUtils.setLoggedIn(true);

        // 对比登录前后用户的userId
        boolean changed = newAccount.userId != oldAccount.userId;
        if (changed || currentLogin instanceof GuestLogin) {
            HipuApplication.getInstance().reportOpenApp();
            Account2.logout();
            HipuApplication.getInstance().mbAccountChannged = true;
            PrefHelper.putBoolean("login_finished", true);

            HipuApplication.getInstance().initPush();
        } else {
            EventBus.getDefault().post(new ChannelChangedEvent());
            Logger2.info(TAG, "bind guest success");
            DeviceUtil.bindUserId(newAccount.userId);
        }
        if (view != null) {
            view.handleLoginFinish();
        }
    }

    /**
     * Guest failures skip resetting the relogin status and are retried instead. Code 247 opens
     * mobile verification with the message and verifyInfo. Everything else goes to the view,
     * flagged by isGuestLoginType.
     */
    private void handleLoginError(int errorCode, String errorMsg) {
        if (!(currentLogin instanceof GuestLogin)) {
            HipuApplication.getInstance().resetReloginStatus();
        }
        if (currentLogin instanceof GuestLogin) {
            scheduleRetry();
        } else if (errorCode == 247) {
            WeMediaMobileVerifyActivity.launch(activity, errorMsg, verifyInfo);
        } else {
            notifyLoginFailed(errorCode, errorMsg, isGuestLoginType());
        }
    }

    private void notifyLoginFailed(int errorCode, String errorMsg, boolean guest) {
        if (view != null) {
            Options options = new Options.Builder().setValue(errorCode).setText(errorMsg).setFlag(guest).build();
            view.handleLoginFailed(options);
        }
    }

    /**
     * Login states 32 and 30 trigger DeviceUtil.handleNetworkError before the retry. The handler
     * is created once on the main looper and reused, and each retry calls loginAsGuest after 1000
     * ms.
     */
    private void scheduleRetry() {
        if (currentLogin != null) {
            int loginState = currentLogin.getState();
            if (loginState == 32 || loginState == 30) {
                DeviceUtil.handleNetworkError();
            }
        }
        // 游客登录失败 重新申请游客身份
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loginAsGuest();
            }
        }, 1000);
    }

    /**
     * Type 1 is set before the device id is ready; the actual attempt runs inside the
     * DeviceIdHelper.init callback. Starting from 5, attempts run at counts 5, 4, 3, 2 and 1. At 0
     * the button is reset and a toast is shown instead.
     */
    @Override
    public void loginAsGuest() {
        Account2 account = AccountManager.getInstance().getCurrentAccount();
        if (view != null) {
            view.loginStart();
        }

        Logger2.info(TAG, "mGuestRetryCount=" + guestRetryCount);
        setLoginType(1);

        DeviceIdHelper.init(activity, new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(guestToken)) {
                    guestToken = DeviceIdHelper.getId();
                }

                if (guestRetryCount > 0) {
                    GuestLogin login = new GuestLogin(activity);
                    login.setLoginListener(loginFinishedListener);
                    if (!TextUtils.isEmpty(guestToken)) {
                        login.setChannelCode(guestToken);
                    }
                    login.loginGuest(false);
                    // currentLogin is assigned after loginGuest has queued its background work,
                    // and handleLoginError uses it to recognise guest failures.
                    currentLogin = login;
                    guestRetryCount = guestRetryCount -1;
                } else {
                    if (view != null) {
                        view.showProgressEnableLoginButton(false);
                    }
                    HipuApplication.getInstance().resetReloginStatus();
                    ToastUtils.showTextToast("游客身份申请失败，请检查网络设置", false);
                }
            }
        });
    }

    /**
     * QQ uses type 2. The stats call passes the same type so that reports match loginType.
     */
    @Override
    public void onQQLogin() {
        if (view != null) {
            view.loginStart();
        }

        QqLoginHelper qqLogin = new QqLoginHelper(activity);
        qqLogin.setLoginListener(loginFinishedListener);
        qqLogin.setChannel(channel);
        qqLogin.startQqLogin();
        currentLogin = qqLogin;
        setLoginType(2);
        Analytics.onEvent(activity, "qq", TAG);
        StatsReporter2.reportLogin(2, 22, 0, buildLoginValues());
    }

    @Override
    public void onWeiboLogin() {
        if (view != null) {
            view.loginStart();
        }

        // Weibo uses type 4; startLogin is given 0 rather than an account.
        WeiboLogin weiboLogin = new WeiboLogin(activity);
        weiboLogin.setLoginListener(loginFinishedListener);
        weiboLogin.setChannel(channel);
        weiboLogin.startLogin(0);
        currentLogin = weiboLogin;
        setLoginType(4);
        Analytics.onEvent(activity, "weibo", TAG);
        StatsReporter2.reportLogin(4, 22, 0, buildLoginValues());
    }

    /**
     * When fromSource matches either WeMedia key, ignoring case, only a toast is shown: no type is
     * set and no login starts.
     */
    @Override
    public void onWeChatLogin() {
        if (view != null) {
            view.loginStart();
        }

        if (!TextUtils.isEmpty(fromSource) &&
                (LoginSource.WEBVIEW_WEMEDIA.getKey().equalsIgnoreCase(fromSource) || LoginSource.MINE_WEMEDIA.getKey().equalsIgnoreCase(fromSource))) {
            ToastUtils.showStringResToast(R.string.wechat_accout_cannot_apply_wedia, false);
        } else {
            Logger2.info(TAG, "onWeChatLogin");
            setLoginType(3);
            Analytics.onEvent(activity, "weixin", TAG);
            StatsReporter2.reportLogin(3, 22, 0, buildLoginValues());
            WechatLoginHelper weChatLogin = new WechatLoginHelper(activity);
            weChatLogin.setLoginListener(loginFinishedListener);
            currentLogin = weChatLogin;
            weChatLogin.setChannel(channel);
            // onSuccess does nothing here. onFail and onCancel only re-enable the button, and any
            // result that reaches loginFinishedListener goes through handleLoginResult.
            weChatLogin.loginWithWechat(new WechatLoginCallback() {
                @Override
                public void onSuccess(@NonNull WechatToken token, @NonNull WechatUser userInfo) {
                }

                @Override
                public void onFail(String errorMesaage) {
                    if (view != null) {
                        view.showProgressEnableLoginButton(false);
                    }
                }

                @Override
                public void onCancel() {
                    if (view != null) {
                        view.showProgressEnableLoginButton(false);
                    }
                }
            });
        }
    }

    /**
     * Runs on a background thread. Credits come from the lower-cased username plus the raw
     * password, and account type 1 is used. loginType is not set here, so callers must set it
     * first.
     */
    public void loginWithAccount(final String loginUsername, final String loginPassword) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                hashKey = loginPassword;

                currentLogin = new CallbackLogin(activity, loginResultListener);
                currentLogin.setLoginListener(loginFinishedListener);
                currentLogin.setChannel(channel);
                Account2 account = new Account2();
                account.username = loginUsername;
                account.accountType = 1;
                account.credits = CryptoUtils.encodePassword(loginUsername.toLowerCase(), hashKey);
                currentLogin.startLogin(account);
            }
        });
    }

    /**
     * Strips one leading country code prefix, so for example the prefix followed by a number
     * stores only the number. Nothing is stored for empty input, and commit writes synchronously
     * to the activity's private preferences.
     */
    @Override
    public void saveLastMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.startsWith(MobileUtils.COUNTRY_CODE_PREFIX)) {
                mobile = mobile.substring(MobileUtils.COUNTRY_CODE_PREFIX.length());
            }
            SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("lastMobile", mobile);
            editor.commit();
        }
    }

    @Override
    public void loginWithMobile(String mobile, String captcha) {
        if (view != null) {
            view.loginStart();
        }

        setLoginType(9);
        // Stats and analytics for mobile login are reported only when a view is attached; the
        // token path reports them unconditionally.
        if (view != null) {
            StatsReporter2.reportLogin(9, 22, 0, buildLoginValues());
            Analytics.onEvent(activity, "fast_mobile_login", TAG);
        }
        AccountApi.mobileLogin(mobile, DeviceUtil.getDeviceId(), captcha, channel, new AccountApi.Callback() {
            @Override
            public void onSuccess(int errorCode, Object ext)
            {
                // ext is cast to String and forwarded as the message. The success code is passed
                // to loginCallback as its first argument.
                handleSuccess(errorCode, (String)ext);
            }

            public void handleSuccess(int data, String errorMsg) {
                if (loginCallback != null) loginCallback.onMobileLoginSucceeded(data, errorMsg);
                if (view != null) {
                    view.showProgressEnableLoginButton(false);
                }
                HipuApplication.getInstance().resetReloginStatus();
                onLoginSuccess();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (loginCallback != null) loginCallback.onMobileLoginFailed(errorCode, errorMsg);
                if (view != null) {
                    view.showProgressEnableLoginButton(false);
                }
                // The relogin status is reset before handleLoginError, which for a non-guest
                // currentLogin resets it again.
                HipuApplication.getInstance().resetReloginStatus();

                handleLoginError(errorCode, errorMsg);
            }
        });
    }

    public void loginWithToken(final String token, final CmccLoginListener listener)
    {
        if (view != null)
            view.loginStart();

        setLoginType(9);
        StatsReporter2.reportLogin(9, 22, 0, buildLoginValues());
        Analytics.onEvent(activity, "fast_mobile_login", TAG);

        // The app id comes from the app config. Like the mobile path, success and failure notify
        // the caller's listener first, then the view, then the shared handlers.
        AccountApi.tokenLogin(AppConfigProvider.getInstance().getConfig().getAppId(),
                token,
                new AccountApi.Callback() {
                    @Override
                    public void onSuccess(int errorCode, Object ext) {
                        handleSuccess(errorCode, (String) ext);
                    }

                    public void handleSuccess(int data, String errorMsg) {
                        if (null != listener) {
                            listener.onLoginSuccess();
                        }

                        if (view != null)
                            view.showProgressEnableLoginButton(false);

                        HipuApplication.getInstance().resetReloginStatus();
                        onLoginSuccess();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (null != listener) {
                            listener.onLoginFailed(errorMsg);
                        }
                        if (view != null) {
                            view.showProgressEnableLoginButton(false);
                        }
                        HipuApplication.getInstance().resetReloginStatus();
                        handleLoginError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void loginWithUsername(String username, String password) {
        if (view != null) {
            view.loginStart();
        }

        Analytics.onEvent(activity, "wellatro", TAG);

        boolean isEmailLogin = username.contains("@");
        int type = isEmailLogin ? 7 : 6;
        StatsReporter2.reportLogin(type, 22, 0, buildLoginValues());

        if (isEmailLogin) {
            setLoginType(7);
        } else {
            setLoginType(6);
        }

        loginWithAccount(username, password);
    }

    /**
     * True only for types 6 and 7, the username and email logins.
     */
    private boolean isGuestLoginType() {
        return 7 == loginType || 6 == loginType;
    }

    @Override
    public void setLoginSource(String source) {
        this.loginSource = source;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Later callbacks check view for null, so after detaching they skip UI updates but still run
     * their other steps.
     */
    @Override
    public void detachView() {
        view = null;
        channel = null;
        if (verifyInfo != null) {
            verifyInfo = null;
        }
    }

    /**
     * Captcha results go to both loginCallback and the view. On failure the view also gets the
     * number that was requested.
     */
    @Override
    public void requestMobileCaptcha(String timestamp, final String mobileNumber) {
        AccountApi.getMobileCaptcha(timestamp, mobileNumber, new AccountApi.Callback() {
            @Override
            public void onSuccess(int errorCode, Object ext) {
                handleSuccess(errorCode, (String) ext);
            }

            public void handleSuccess(int data, String errorMsg) {
                if (loginCallback != null) loginCallback.onCaptchaSent(data, errorMsg);
                if (view != null) {
                    view.handleGetMobileCaptchaSuccess(data, errorMsg);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (loginCallback != null) loginCallback.onCaptchaFailed(errorCode, errorMsg);
                if (view != null) {
                    view.handleGetMobileCaptchaFail(errorCode, errorMsg, mobileNumber);
                }
            }
        });
    }

    @Override
    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean handleIntent(Activity act, Intent intent) {
        return false;
    }

    /**
     * Every type except guest (1) sets the GlobalPrefs forbid flag, so a guest login never sets
     * it.
     */
    protected void setLoginType(int loginType) {
        this.loginType = loginType;
        if (this.loginType != 1) {
            GlobalPrefs.getInstance().setForbidOppoAutoLogin();
        }
    }

    /**
     * Returns null when fromSource is empty or equals LoginSource.UNKNOW.toString(), ignoring
     * case. Otherwise it returns a single entry under CHANNEL_KEY.
     */
    @Override
    public ContentValues buildLoginValues() {
        ContentValues values = null;

        if (!TextUtils.isEmpty(fromSource) && !LoginSource.UNKNOW.toString().equalsIgnoreCase(fromSource)) {
            values = new ContentValues();
            values.put(MobileUtils.CHANNEL_KEY, fromSource);
        }

        return values;
    }

    /**
     * Only the mobile login and captcha paths notify this callback.
     */
    public void setLoginCallback(LoginCallback loginState) {
        this.loginCallback = loginState;
    }
}
