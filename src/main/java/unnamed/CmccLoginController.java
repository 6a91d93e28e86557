/*
 * Drives a one-tap carrier login. login() stores the listener, shows a loading dialog and starts
 * CarrierLoginHelper's auth. A token from that auth is exchanged through
 * LoginPresenter.loginWithToken. Fail and cancel outcomes dismiss and null the shared dialog field
 * before a null-guarded notify method forwards to the stored listener. The helper's finish and
 * back buttons, wired in the constructor, end the flow through the same dialog field and notify
 * methods. login() recreates the dialog when an earlier outcome has cleared it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.ui.guide.LoginPresenter;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

/**
 * Runs China Mobile one-tap login. All outcomes reach the CmccLoginListener: onLoginSuccess() for
 * a login, onLoginFailed(String) with a message otherwise, and onCancel for a user cancel.
 */
public class CmccLoginController {

    /**
     * Used to recreate the dialog and to skip showing it while the activity is finishing.
     */
    private final Activity hostActivity;

    /**
     * Its value field is compared with SPECIAL_LOGIN_FROM to decide whether the presenter is
     * detached on cancel.
     */
    private LoginSource loginListener;
    /**
     * Set by login(); while it is still null, the notify methods do nothing.
     */
    private CmccLoginListener callback;
    private CarrierLoginHelper cmccHelper;
    private LoginPresenter loginPresenter;

    /**
     * Null after any finish, back, fail or cancel outcome, and recreated by login().
     */
    private YdLoadingDialog loadingDialog;

    public CmccLoginController(final Activity activity, final LoginSource listener) {
        hostActivity = activity;
        loginListener = listener;
        cmccHelper = new CarrierLoginHelper(activity.getApplicationContext());
        // The finish button dismisses the dialog and reports a failure with no message.
        cmccHelper.setFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
                // A null message is passed through onLoginFailed(String).
                notifyLoginSuccess(null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        cmccHelper.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The resumed activity is matched by simple class name, so the auth screen is
                // closed only when it is on top.
                Activity currentActivity = AppLifecycleTracker.INSTANCE.getResumedActivity();
                if (currentActivity != null && "LoginAuthActivity".equals(currentActivity.getClass().getSimpleName())) {
                    currentActivity.finish();
                }
                // The pending login is cancelled only for SPECIAL_LOGIN_FROM. Back is then
                // reported as onCancel().
                if (MobileUtils.SPECIAL_LOGIN_FROM.equalsIgnoreCase(listener.value)) {
                    loginPresenter.detachView();
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
                notifyCancel();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Built with the host activity and two null arguments. It serves both the token exchange
        // and detachView on cancel.
        loginPresenter = new LoginPresenter(activity, null, null);
        loadingDialog = new YdLoadingDialog(activity);
        loadingDialog.setLoadingText("正在登录...");
    }

    /**
     * Delegates the SIM check to CarrierLoginHelper.
     */
    public static boolean isCmccAvailable(Context context) {
        return CarrierLoginHelper.isChinaMobileSim(context);
    }

    public void login(CmccLoginListener callback) {
        this.callback = callback;

        // The dialog is cleared after any earlier completion, so it is recreated here.
        // It is not shown over a finishing activity.
        if (loadingDialog == null) {
            loadingDialog = new YdLoadingDialog(hostActivity);
            loadingDialog.setLoadingText("正在登录...");
        }
        if (loadingDialog != null && !loadingDialog.isShowing() && !hostActivity.isFinishing()) {
            loadingDialog.show();
        }
        // The dialog is shown before auth starts, so it covers the whole auth and token exchange.
        startCmccAuth();

        // The attempt is reported with the CMCC_LOGIN login way once auth has been started.
        new ReportEvent.EventBuilder(81).setPage(22).addParam("LoginWay", "CMCC_LOGIN").send();
    }

    private void startCmccAuth() {
        cmccHelper.startLogin(new LoginCallback() {
            @Override
            public void onFail(String errMsg) {
                // Failures go to onLoginFailed(String) with the message.
                ViewClipboardUtils.dismissSafely(loadingDialog);
                loadingDialog = null;

                notifyLoginSuccess(errMsg);
            }

            @Override
            public void onSuccess(String token) {
                // The dialog stays up here and is only cleared when the token exchange reports
                // back.
                loginWithToken(token);
            }

            @Override
            public void onCancel() {
                ViewClipboardUtils.dismissSafely(loadingDialog);
                loadingDialog = null;

                if (MobileUtils.SPECIAL_LOGIN_FROM.equalsIgnoreCase(loginListener.value)) {
                    loginPresenter.detachView();
                }

                notifyCancel();
            }
        });
    }

    private void loginWithToken(String token) {
        // Only success and failure of the exchange reach the controller's listener.
        loginPresenter.loginWithToken(token, new CmccLoginListener() {
            @Override
            public void onLoginSuccess() {
                ViewClipboardUtils.dismissSafely(loadingDialog);
                loadingDialog = null;

                notifySuccess();
            }

            @Override
            public void onLoginFailed(String errMsg) {
                ViewClipboardUtils.dismissSafely(loadingDialog);
                loadingDialog = null;
                notifyLoginSuccess(errMsg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void notifyCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void notifySuccess() {
        if (callback != null) {
            callback.onLoginSuccess();
        }
    }

    /**
     * Reports failure: errMsg, which may be null, goes to onLoginFailed.
     */
    private void notifyLoginSuccess(String errMsg) {
        if (callback != null) {
            callback.onLoginFailed(errMsg);
        }
    }

}
