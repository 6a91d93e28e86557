/*
 * Verifies a new mobile number with an SMS code. The constructor reads the old number, the new
 * number and an image captcha from the fragment arguments. sendCaptcha asks for the code through
 * AccountApi.changeMobile with force true, and CodeResultCallback only shows messages. verifyCode
 * checks the code locally, sets loading and sends bindMobileWithCode. BindMobileCallback shows a
 * toast, clears loading and, on success, calls fragment.goNext.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.news.R;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class NewMobileVerifyPresenter {
    private final NewMobileVerifyFragment fragment;
    private String oldPhone;
    private String newPhone;
    /**
     * Sent in changeMobile's captcha position when sendCaptcha requests the SMS code.
     */
    private String imageCaptcha;

    private boolean loading;

    public NewMobileVerifyPresenter(NewMobileVerifyFragment fragment) {
        this.fragment = fragment;

        Bundle args = fragment.getArguments();
        if (args != null) {
            oldPhone = args.getString("old_phone");
            newPhone = args.getString("new_phone");
            imageCaptcha = args.getString("image_captcha");
        }
    }

    public String getNewPhone() {
        return newPhone;
    }

    public boolean isLoading() {
        return loading;
    }

    public void sendCaptcha() {
        AccountApi.changeMobile(MobileUtils.COUNTRY_CODE + oldPhone, MobileUtils.COUNTRY_CODE + newPhone, imageCaptcha,
                true, new CodeResultCallback(this));
    }

    public boolean verifyCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showStringResToast(R.string.code_is_empty, false);
            return false;
        }

        // Codes shorter than 4 characters are rejected locally; longer ones are sent unchanged.
        if (code.length() < 4) {
            ToastUtils.showStringResToast(R.string.code_length_wrong, false);
            return false;
        }

        // Set only after both checks pass, so a rejected code leaves the fragment free to retry.
        loading = true;
        AccountApi.bindMobileWithCode(MobileUtils.COUNTRY_CODE + newPhone, code, null, null, new BindMobileCallback(this));
        return true;
    }

    static final class CodeResultCallback implements AccountApi.ResponseListener<String> {
        private final WeakReference<NewMobileVerifyPresenter> presenterRef;

        @Override
        public void onSuccess(int code, String response) {
            // Success is shown without touching the presenter or fragment, so it appears even
            // after the presenter is gone.
            MobileUtils.showCaptchaResult(code, response);
        }

        CodeResultCallback(NewMobileVerifyPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        public void onCodeError(int code, String message) {
            NewMobileVerifyPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }

            MobileUtils.showApiError(code, message);
        }

        @Override
        public void onError(final int code, final String message) {
            NewMobileVerifyPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }

            MobileUtils.showApiError(code, message);
        }
    }

    static final class BindMobileCallback implements AccountApi.ResponseCallback {
        private final WeakReference<NewMobileVerifyPresenter> presenterRef;

        BindMobileCallback(NewMobileVerifyPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        /**
         * 绑定新手机成功
         */
        @Override
        public void onSuccess(int code, JSONObject response) {
            // BindInfo.EMPTY is used when the response is null; otherwise the info object, or null
            // when it is absent, goes to BindInfo.parse.
            BindInfo bindInfo = BindInfo.EMPTY;
            if (response != null) {
                JSONObject jsonInfo = response.optJSONObject("info");
                bindInfo = BindInfo.parse(jsonInfo);
            }

            // The coin toast appears only when the reply marks a reward with a positive amount;
            // otherwise the plain success toast is shown.
            if (bindInfo.rewarded && bindInfo.coins > 0) {
                ToastUtils.showBindPhoneCoinToast(bindInfo.coins);
            } else {
                ToastUtils.showStringResToast(R.string.mobile_bind_success, true);
            }

            // The toasts above run before this check, so the user sees the result even if the
            // screen is gone.
            NewMobileVerifyPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }

            presenter.loading = false;
            presenter.fragment.setLoading(false);
            presenter.fragment.goNext();
        }

        @Override
        public void onError(int code, String message) {
            NewMobileVerifyPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }

            presenter.loading = false;
            presenter.fragment.setLoading(false);

            // Codes 21 and 3 get fixed messages whatever the server sent. Any other code shows the
            // server message, or the generic failure text when that is empty.
            if (code == 21) {
                ToastUtils.showTextToast("绑定失败，请稍后重试", false);
            } else if (code == 3) {
                ToastUtils.showNetworkErrorToast();
            } else if (!TextUtils.isEmpty(message)) {
                ToastUtils.showTextToast(message, false);
            } else {
                ToastUtils.showTextToast("绑定失败，请稍后重试", false);
            }
        }
    }
}
