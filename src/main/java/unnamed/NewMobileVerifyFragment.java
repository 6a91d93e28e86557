package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaChangeMobileActivity;

/**
 * The last step of changing the mobile number: the code sent to the new number binds it. The
 * arguments "old_phone", "new_phone" and "image_captcha" are read by NewMobileVerifyPresenter; the
 * code is sent to the new number as the page opens.
 */
public class NewMobileVerifyFragment extends CaptchaFormFragment {
    private NewMobileVerifyPresenter presenter;

    private TextView hintView;

    public static NewMobileVerifyFragment newInstance(String oldPhone, String newPhone, String imageCaptcha) {
        Bundle args = new Bundle();
        args.putString("old_phone", oldPhone);
        args.putString("new_phone", newPhone);
        args.putString("image_captcha", imageCaptcha);
        NewMobileVerifyFragment fragment = new NewMobileVerifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    TextView createTopView(Context context) {
        hintView = new TextView(context);
        return hintView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        presenter = new NewMobileVerifyPresenter(this);
        hintView.setText(getString(R.string.change_mobile_code_sent, MobileUtils.formatMobile(presenter.getNewPhone(), MobileUtils.SEPARATOR)));
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            sendCaptcha();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == captchaButton) {
            sendCaptcha();
        } else if (v == actionButton) {
            if (!presenter.isLoading() && presenter.verifyCode(captchaInput.getText().toString())) {
                setLoading(true);
            }
        }
    }

    private void sendCaptcha() {
        captchaButton.setEnabled(false);
        countDownTimer.start();
        presenter.sendCaptcha();
    }

    /**
     * The new number is bound; the host closes the flow.
     */
    public void goNext() {
        if (getActivity() instanceof WeMediaChangeMobileActivity) {
            ((WeMediaChangeMobileActivity) getActivity()).onMobileChanged(presenter.getNewPhone());
        }
    }
}
