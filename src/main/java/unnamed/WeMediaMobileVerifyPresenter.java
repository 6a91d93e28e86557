/*
 * Verifies a mobile login and accepts only numbers that end with the suffix passed in the intent
 * extra message. Captcha and login requests go to a wrapped LoginPresenter with the country code
 * added, and each request is tracked in Analytics. Replies come back through LoginCallback. login
 * sets loading and both login callbacks clear it, while requestCaptcha refuses to send anything
 * while it is set. A successful login closes the activity with RESULT_OK.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.news.ui.guide.LoginPresenter;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaMobileVerifyActivity;

import java.lang.ref.WeakReference;

public class WeMediaMobileVerifyPresenter  {

    private final LoginPresenter2 presenter;

    private boolean loading;
    private String mobile;
    private String message; //手机号的后几位
    private final WeMediaMobileVerifyActivity activity;

    public WeMediaMobileVerifyPresenter(WeMediaMobileVerifyActivity activity, LoginContract.View view) {
        this.activity = activity;
        presenter = new LoginPresenter(activity, view, null);
        presenter.setLoginCallback(new LoginCallback(this));
        // The extra must be present, because both suffix checks pass it to endsWith, which throws
        // on null.
        message = activity.getIntent().getStringExtra("message");
    }

    public String getMessage() {
        return message;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean requestCaptcha(String mobile) {
        boolean started = false;
        if (!loading) {
            mobile = mobile.replaceAll(MobileUtils.SEPARATOR_PATTERN, "");
            if (MobileUtils.isValidMobile(mobile)) {
                // The number, with separators removed, must end with the expected suffix; a
                // mismatch shows a toast and returns false without a request.
                if (!mobile.endsWith(message)) {
                    ToastUtils.showTextToast("手机号错误，请重新输入", false);
                }  else {
                    Analytics.track(activity, "getMobileCaptcha");
                    this.mobile = MobileUtils.COUNTRY_CODE + mobile;
                    presenter.requestMobileCaptcha(null, this.mobile);
                    started = true;
                }
            }
        }

        return started;
    }

    public boolean login(String mobile, String captcha) {
        boolean started = false;
        mobile = mobile.replaceAll(MobileUtils.SEPARATOR_PATTERN, "");
        // An invalid number or captcha returns false with no message; only a suffix mismatch gets
        // a toast.
        if (MobileUtils.isValidMobile(mobile) && MobileUtils.isValidCaptcha(captcha)) {
            if (!mobile.endsWith(message)) {
                ToastUtils.showTextToast("手机号错误，请重新输入", false);
            }  else {
                loading = true;
                this.mobile = MobileUtils.COUNTRY_CODE + mobile;
                Analytics.track(activity, "fast_mobile_login", "WeMediaMobileVerifyPresenter");
                presenter.loginWithMobile(this.mobile, captcha);
                started = true;
            }

        }


        return started;
    }

    static final class LoginCallback implements LoginPresenter2.LoginCallback {
        private final WeakReference<WeMediaMobileVerifyPresenter> presenterRef;

        private LoginCallback(WeMediaMobileVerifyPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onCaptchaSent(int code, String response) {
            // Captcha outcomes only show a message and need no presenter, so they skip the weak
            // reference.
            MobileUtils.showApiError(code, response);
        }

        @Override
        public void onCaptchaFailed(final int code, final String message) {
            MobileUtils.showApiError(code, message);
        }

        @Override
        public void onMobileLoginSucceeded(int code, String response) {
            WeMediaMobileVerifyPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }

            presenter.loading = false;
            presenter.activity.updateLoginProgressState(false);
            // RESULT_OK tells the calling activity that the login went through before this one
            // closes.
            presenter.activity.setResult(Activity.RESULT_OK);
            presenter.activity.finish();
        }

        @Override
        public void onMobileLoginFailed(final int code, final String message) {
            WeMediaMobileVerifyPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }

            // On failure the screen stays open; only loading and the progress state are reset.
            presenter.loading = false;
            presenter.activity.updateLoginProgressState(false);
        }
    }
}
