package unnamed;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaChangeMobileActivity;

/**
 * The last step of changing the mobile number: the code sent to the new number binds it. The
 * arguments "old_phone", "new_phone" and "image_captcha" are read by NewMobileVerifyPresenter; the
 * code is sent to the new number as the page opens.
 */
public class NewMobileVerifyFragment extends BaseFragment2 implements View.OnClickListener {
    private NewMobileVerifyPresenter presenter;

    private TextView hintView;
    private EditText codeInput;
    private TextView resendButton;
    private Button nextButton;
    private ProgressBar progressBar;

    private CountDownTimer countDownTimer;

    public static NewMobileVerifyFragment newInstance(String oldPhone, String newPhone, String imageCaptcha) {
        Bundle args = new Bundle();
        args.putString("old_phone", oldPhone);
        args.putString("new_phone", newPhone);
        args.putString("image_captcha", imageCaptcha);
        NewMobileVerifyFragment fragment = new NewMobileVerifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        hintView = new TextView(root.getContext());
        codeInput = new EditText(root.getContext());
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        resendButton = new Button(root.getContext());
        resendButton.setText(R.string.fast_login_get_mobile_captcha_hint);
        nextButton = new Button(root.getContext());
        nextButton.setText(R.string.bind_mobile);
        progressBar = new ProgressBar(root.getContext());
        progressBar.setVisibility(View.INVISIBLE);

        root.addView(hintView);
        root.addView(codeInput);
        root.addView(resendButton);
        root.addView(nextButton);
        root.addView(progressBar);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        presenter = new NewMobileVerifyPresenter(this);
        hintView.setText(getString(R.string.change_mobile_code_sent, MobileUtils.formatMobile(presenter.getNewPhone(), MobileUtils.SEPARATOR)));
        resendButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        countDownTimer = MobileUtils.createCaptchaTimer(resendButton);
        if (savedInstanceState == null) {
            sendCaptcha();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == resendButton) {
            sendCaptcha();
        } else if (v == nextButton) {
            if (!presenter.isLoading() && presenter.verifyCode(codeInput.getText().toString())) {
                setLoading(true);
            }
        }
    }

    private void sendCaptcha() {
        resendButton.setEnabled(false);
        countDownTimer.start();
        presenter.sendCaptcha();
    }

    public void setLoading(boolean loading) {
        if (codeInput == null) {
            return;
        }
        codeInput.setEnabled(!loading);
        nextButton.setEnabled(!loading);
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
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
