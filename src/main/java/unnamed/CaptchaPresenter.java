/*
 * Runs the old-number check on the change-mobile screen by sending captcha and verify-and-bind
 * requests through AccountApi and reporting replies to OldMobileVerifyFragment. Both request
 * methods strip separators, validate the number and send it with MobileUtils.COUNTRY_CODE in
 * front. Only bindMobile sets loading, and only CaptchaCallback clears it; requestCaptcha sends
 * nothing while it is set. Both callbacks hold the presenter weakly and drop replies once it has
 * been collected.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class CaptchaPresenter {
    private final OldMobileVerifyFragment fragment;
    /**
     * Read by the fragment's updateNextButton, which leaves the next button alone while this is
     * true.
     */
    private boolean loading;
    /**
     * Last number sent to the server, without separators and with the country code in front.
     */
    private String mobile;

    public CaptchaPresenter(OldMobileVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean requestCaptcha(String mobile) {
        boolean started = false;
        if (!loading) {
            // Separators are removed first, so the validity check and the request both see only
            // the bare digits.
            mobile = mobile.replaceAll(MobileUtils.SEPARATOR_PATTERN, "");
            if (MobileUtils.isValidMobile(mobile)) {
                this.mobile = MobileUtils.COUNTRY_CODE + mobile;
                AccountApi.sendCaptcha(this.mobile, new CaptchaRequestCallback(this));
                started = true;
            }
        }

        // False means nothing was sent, either because a bind is in flight or because the number
        // failed validation; the fragment starts its countdown only on true.
        return started;
    }

    public boolean bindMobile(String mobile, String captcha) {
        boolean started = true;
        mobile = mobile.replaceAll(MobileUtils.SEPARATOR_PATTERN, "");
        // Invalid input returns false without touching loading, so the caller never enters its
        // loading state.
        if (!MobileUtils.isValidMobile(mobile) || !MobileUtils.isValidCaptcha(captcha)) {
            started = false;
        } else {
            loading = true;
            this.mobile = MobileUtils.COUNTRY_CODE + mobile;
            AccountApi.verifyAndBind(this.mobile, captcha, new CaptchaCallback(this));
        }

        return started;
    }

    /**
     * Both outcomes of a captcha send are reported through MobileUtils.showApiError; only a
     * failure also re-enables the fragment's captcha button.
     */
    static final class CaptchaRequestCallback implements AccountApi.ResponseListener<String> {
        private final WeakReference<CaptchaPresenter> presenterRef;

        @Override
        public void onSuccess(int code, String response) {
            showRequestError(code, response);
        }

        CaptchaRequestCallback(CaptchaPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        public void showRequestError(int code, String message) {
            CaptchaPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }

            MobileUtils.showApiError(code, message);
        }

        @Override
        public void onError(final int code, final String message) {
            CaptchaPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }

            // Stops the countdown so the user can ask for a new code at once.
            presenter.fragment.resetCaptchaTimer();
            MobileUtils.showApiError(code, message);
        }
    }

    static final class CaptchaCallback implements AccountApi.ResponseListener<String> {

        private final WeakReference<CaptchaPresenter> presenterRef;

        @Override
        public void onSuccess(int code, String response) {
            onBindSuccess(code, response);
        }

        CaptchaCallback(CaptchaPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        public void onBindSuccess(int code, String response) {
            CaptchaPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }

            // Cleared before setLoading(false) because the fragment's updateNextButton does
            // nothing while the presenter still reports loading.
            presenter.loading = false;
            presenter.fragment.setLoading(false);

            presenter.fragment.goNext();
        }

        @Override
        public void onError(final int code, final String message) {
            CaptchaPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }

            presenter.loading = false;
            presenter.fragment.setLoading(false);

            // A server message is shown as it is; a null or empty one falls back to a fixed
            // failure text.
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showTextToast(message, false);
            } else {
                ToastUtils.showTextToast("验证失败", false);
            }
        }
    }
}
