/*
 * Screen where the user enters the current mobile number and an SMS code. It creates a
 * CaptchaPresenter, lets text watchers decide when next is enabled and starts a countdown when a
 * captcha request is sent. It locks the inputs while the presenter binds. On success goNext hands
 * the typed number to WeMediaChangeMobileActivity and moves to page 1. The countdown is cancelled
 * in onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaChangeMobileActivity;

@NBSInstrumented
public class OldMobileVerifyFragment extends BaseFragment2 implements View.OnClickListener {
    private CaptchaPresenter presenter;

    private EditText mobileInput;
    private EditText captchaInput;
    private View clearButton;

    private TextView captchaButton;
    private View nextButton;
    private View progressLayout;

    /**
     * Created in bindViews for captchaButton; started on each accepted captcha request, and
     * cancelled on failure or when the view is destroyed.
     */
    private CountDownTimer countDownTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_old_mobile_verify, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Created before bindViews adds the text watchers, which call updateNextButton and so
        // presenter.isLoading.
        presenter = new CaptchaPresenter(this);
        bindViews(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void bindViews(View root) {
        mobileInput = ((EditText) root.findViewById(R.id.login_mobile));
        captchaInput = ((EditText) root.findViewById(R.id.captcha));
        clearButton = root.findViewById(R.id.clear);
        captchaButton = ((TextView) root.findViewById(R.id.get_captcha));
        nextButton = root.findViewById(R.id.next);
        progressLayout = root.findViewById(R.id.progressBar_layout);

        // Starts with no clear button, the captcha button enabled, next disabled and no progress
        // shown.
        clearButton.setVisibility(View.INVISIBLE);
        setCaptchaState(true);
        nextButton.setEnabled(false);
        progressLayout.setVisibility(View.INVISIBLE);

        captchaButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobile = s.toString();
                boolean empty = TextUtils.isEmpty(mobile);

                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift while typing.
                clearButton.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
                updateNextButton();
            }
        });

        captchaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });

        countDownTimer = MobileUtils.createCaptchaTimer(captchaButton);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.clear:
                mobileInput.setText(null);
                break;

            case R.id.get_captcha:
                // The countdown starts only when a request was actually sent; an invalid number or
                // a bind in flight leaves the button as it is.
                if (presenter.requestCaptcha(mobileInput.getText().toString())) {
                    setCaptchaState(false);
                    countDownTimer.start();
                }
                break;

            case R.id.next:
                if (presenter.bindMobile(mobileInput.getText().toString(), captchaInput.getText().toString())) {
                    setLoading(true);
                }
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void goNext() {
        // The host must be WeMediaChangeMobileActivity, or the cast throws. The raw input text,
        // separators included, is handed over as the old number.
        WeMediaChangeMobileActivity activity = (WeMediaChangeMobileActivity) getActivity();
        activity.setOldPhone(mobileInput.getText().toString());
        activity.moveTo(1);
    }

    public void resetCaptchaTimer() {
        countDownTimer.cancel();
        setCaptchaState(true);
    }

    /**
     * true locks every input and shows progress. false unlocks them and recomputes next through
     * updateNextButton, which does nothing while the presenter still reports loading.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            nextButton.setEnabled(false);
            mobileInput.setEnabled(false);
            clearButton.setEnabled(false);
            captchaInput.setEnabled(false);

            progressLayout.setVisibility(View.VISIBLE);
        } else {
            updateNextButton();
            mobileInput.setEnabled(true);
            clearButton.setEnabled(true);
            captchaInput.setEnabled(true);

            progressLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void updateNextButton() {
        if (!presenter.isLoading()) {
            String mobile = mobileInput.getText().toString();
            String captcha = captchaInput.getText().toString();
            // Next needs exactly 11 characters and a non-empty code. Separators count toward the
            // length, so eleven digits typed with two spaces make 13 characters and keep next
            // disabled.
            if (TextUtils.isEmpty(mobile) || mobile.length() != 11 || TextUtils.isEmpty(captcha)) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }
    }

    private void setCaptchaState(boolean enabled) {
        captchaButton.setEnabled(enabled);
        // The label is reset to the same hint on both paths.
        captchaButton.setText(R.string.fast_login_get_mobile_captcha_hint);
        if (enabled) {
            // The enabled color follows night mode; the disabled color is always text_grey.
            if (NightModeManager.getInstance().isNightMode()) {
                captchaButton.setTextColor(getResources().getColor(R.color.login_txt_color_nt));
            } else {
                captchaButton.setTextColor(getResources().getColor(R.color.login_txt_color));
            }
        } else {
            captchaButton.setTextColor(getResources().getColor(R.color.text_grey));
            captchaButton.setEnabled(false);
        }
    }
}
