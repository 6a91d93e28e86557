/*
 * Chooses a vendor login implementation from the device (Oppo when DeviceUtil.isOppo() is true,
 * Xiaomi otherwise) and records the matching loginType, 8 or 5. The presenter registers itself
 * with the LoginCallbackImp singleton at construction and forwards plugin login and auth result
 * codes to that implementation. onSpecialLogin either starts the login, wiring in the base class's
 * listener, channel and options, or resets the implementation and shows a failure toast.
 * detachView unregisters the presenter.
 */
package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;

import com.wellatro.news.R;
import com.wellatro.news.plugexport.ILoginCallback;
import com.wellatro.news.replugin.export.imp.LoginCallbackImp;

import unnamed.StatsReporter2;
import unnamed.BaseLogin;
import unnamed.LoginPresenter2;
import unnamed.LoginContract;
import unnamed.ToggleOptions;
import unnamed.OppoLogin;
import unnamed.XiaomiLogin;
import unnamed.ToastUtils;
import unnamed.TraceLogger;
import unnamed.DeviceUtil;
import unnamed.Analytics;

public class LoginPresenter extends LoginPresenter2 implements ILoginCallback {
    private static String TAG = "LoginPresenter";
    /**
     * Always assigned in the constructor; isLoginAvailable and onSpecialLogin use it without a
     * null check.
     */
    private BaseLogin loginImpl = null;

    public LoginPresenter(Activity activity, LoginContract.View view, String source) {
        super(activity, view, source);
        // loginType 8 or 5 also selects the analytics tag and the stats codes in onSpecialLogin.
        if (DeviceUtil.isOppo()) {
            loginImpl = new OppoLogin(activity);
            loginType = 8;
        } else {
            loginImpl = new XiaomiLogin(activity);
            loginType = 5;
        }

        // Registering here means login results reach this presenter from construction until
        // detachView.
        onLoginSuccess();
    }

    @Override
    public void onLoginResult(int requestCode, int resultCode, Bundle params) {
        // Maps -2 to failed, -1 to succeeded and 0 to canceled; other codes and requestCode are
        // ignored.
        switch (resultCode) {
            case -2:
                if (loginImpl != null)
                    loginImpl.onPluginLoginFailed(params);
                break;
            case -1:
                if (loginImpl != null)
                    loginImpl.onPluginLoginSucceeded(params);
                break;
            case 0:
                if (loginImpl != null)
                    loginImpl.onPluginLoginCanceled(params);
                break;
        }
    }

    @Override
    public void onAuthResult(int requestCode, int resultCode, Bundle params) {
        // Only result code 1 is forwarded, as a login start.
        switch (resultCode) {
            case 1:
                if (loginImpl != null)
                    loginImpl.onPluginLoginStarted(params);
                break;
        }
    }

    // Registers this presenter for login callbacks.
    private void onLoginSuccess() {
        LoginCallbackImp.getInstance().addCallback(this);
    }

    // Unregisters this presenter from login callbacks.
    private void scheduleRetry() {
        LoginCallbackImp.getInstance().removeCallback(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        scheduleRetry();
    }

    @Override
    public boolean isLoginAvailable() {
        return loginImpl.isAvailable();
    }

    @Override
    public void onSpecialLogin(ToggleOptions opt) {
        // Registers again, so results reach this presenter even after an earlier detachView
        // removed it.
        onLoginSuccess();
        if (!loginImpl.isAvailable()) {
            // On this path view.loginStart is not called; the implementation is reset and the type
            // is logged as a warning.
            loginImpl.reset();
            ToastUtils.showTextToast(activity.getString(R.string.third_login_failed), false);

            TraceLogger.logWarning(TAG, "can not Login type = " + loginType);
        } else {
            if (null != view) {
                view.loginStart();
            }
            setLoginType(loginType);
            // Listener, channel and options are set before login() is called, and currentLogin is
            // recorded only after login() returns.
            loginImpl.setLoginListener(loginFinishedListener);
            loginImpl.setChannel(channel);
            loginImpl.setOptions(opt);
            loginImpl.login();
            currentLogin = loginImpl;
            // Type 8 reports with codes (8, 43) and type 5 with (5, 22).
            if (loginType == 8) {
                Analytics.onEvent(activity, "oppo", TAG);
                StatsReporter2.report(8, 43, 0,
                        buildLoginValues());
            } else {
                Analytics.onEvent(activity, "xiaomi", TAG);
                StatsReporter2.report(5, 22, 0,
                        buildLoginValues());
            }
        }
    }

    @Override
    public IBinder asBinder() {
        // No binder is supplied; the callback is used through the in-process LoginCallbackImp
        // registry.
        return null;
    }
}
