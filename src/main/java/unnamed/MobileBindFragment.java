package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.MobileBindActivity;

/**
 * The form that binds a mobile number to the signed-in account: the number, the captcha sent to
 * it and the bind button, run by a MobileBindPresenter. The "mobile" argument fills in the number
 * and "send_captcha" sends the captcha to it at once. The host MobileBindActivity hears how the
 * binding ended.
 */
public class MobileBindFragment extends CaptchaFormFragment {
    private MobileBindPresenter presenter;

    private EditText mobileInput;

    public static MobileBindFragment newInstance(String mobile, boolean sendCaptcha) {
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putBoolean("send_captcha", sendCaptcha);
        MobileBindFragment fragment = new MobileBindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    TextView createTopView(Context context) {
        mobileInput = new EditText(context);
        mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
        return mobileInput;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        presenter = new MobileBindPresenter(this);
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null && savedInstanceState == null) {
            mobileInput.setText(args.getString("mobile"));
            if (args.getBoolean("send_captcha")) {
                requestCaptcha();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == captchaButton) {
            requestCaptcha();
        } else if (v == actionButton) {
            if (presenter.bindMobile(mobileInput.getText().toString(), captchaInput.getText().toString(), false)) {
                setLoading(true);
            }
        }
    }

    /**
     * The captcha goes to a valid number; the button counts down until another may be asked for.
     */
    private void requestCaptcha() {
        String mobile = mobileInput.getText().toString();
        if (!MobileUtils.isMobileNumber(mobile)) {
            ToastUtils.showStringResToast(R.string.mobile_wrong, false);
            return;
        }
        captchaButton.setEnabled(false);
        countDownTimer.start();
        AccountApi.sendCaptcha(MobileUtils.COUNTRY_CODE + mobile, new AccountApi.ResponseListener<String>() {
            @Override
            public void onSuccess(int code, String response) {
                MobileUtils.showCaptchaResult(code, response);
            }

            @Override
            public void onError(int code, String message) {
                if (isAdded()) {
                    countDownTimer.cancel();
                    captchaButton.setEnabled(true);
                    captchaButton.setText(R.string.fast_login_get_mobile_captcha_hint);
                }
                MobileUtils.showApiError(code, message);
            }
        });
    }

    /**
     * The user leaves without binding: the server is told, and onBindResult closes the screen.
     */
    public void cancelBinding() {
        setLoading(true);
        presenter.cancelBinding();
    }

    @Override
    public void setLoading(boolean loading) {
        if (mobileInput != null) {
            mobileInput.setEnabled(!loading);
        }
        super.setLoading(loading);
    }

    public void goNext() {
        MobileBindActivity activity = (MobileBindActivity) getActivity();
        if (activity != null) {
            activity.onBindSuccess();
        }
    }

    public void onBindResult(boolean cancelled, int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showTextToast(message, true);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
