/*
 * Phone-number and SMS-captcha login screen acting as the view side of LoginContract. Input is
 * validated locally, then handed to the presenter, which calls back into loginStart and the handle
 * methods. The mobile field is reformatted on each keystroke with MobileUtils.formatMobile and
 * capped at 13 characters. Its digits get MOBILE_PREFIX before being sent. Requesting a captcha
 * starts a countdown on the captcha button. Closing, success and the switch to an image captcha go
 * to LoginUiListener. A presenter must be bound before any button is clicked, because click
 * handlers call it without a null check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

@NBSInstrumented
public class MobileLoginFragment extends BaseFragment2 implements View.OnClickListener, LoginContract.View {
    private static String TAG = MobileLoginFragment.class.getSimpleName();
    private LinearLayout mobileLayout;
    private RelativeLayout captchaLayout;
    private EditText mobileEdit;
    private EditText captchaEdit;
    private View clearMobileView;
    private View clearCaptchaView;
    private View progressLayout;
    private TextView captchaButton;
    /**
     * Index 0 holds the mobile layout and index 1 the captcha layout. The array is passed to
     * highlightLayout together with the layout to highlight.
     */
    private View[] editLayouts = new View[2];
    private TextView reminderText;
    private TextView errorText;

    private Activity hostActivity;

    // Values for mobile number and captcha at the time of the login attempt.
    private String mobileNumber;
    private String captchaCode;

    /**
     * Created in initViews and cancelled and nulled in onDestroy. startCountDown rebuilds it if it
     * is null.
     */
    private CountDownTimer countDownTimer = null;
    private String reminderString = MobileUtils.DEFAULT_LOGIN_REMINDER;
    /**
     * Set just before the watcher calls its own setText, so the nested onTextChanged that setText
     * triggers is skipped once and the flag is reset.
     */
    private boolean ignoreTextChange = false;
    private LoginUiListener loginUiListener = null;
    private LoginContract.Presenter presenter;

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        // Delegates to bindPresenter, which also attaches this view to the presenter.
        bindPresenter(presenter);
    }

    public void setLoginUiListener(LoginUiListener loginUiListener) {
        this.loginUiListener = loginUiListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        hostActivity = getActivity();

        View rootView = inflater.inflate(R.layout.mobile_login_layout, container, false);

        Bundle arguments = getArguments();
        if (null != arguments) {
            // A missing key yields null. The check below replaces null or empty with the default
            // reminder.
            reminderString = arguments.getString("light_login_reminderString");
        }
        if (TextUtils.isEmpty(reminderString)) {
            reminderString = MobileUtils.DEFAULT_LOGIN_REMINDER;
        }

        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        rootView.findViewById(R.id.ImageClose).setOnClickListener(this);
        reminderText = (TextView) rootView.findViewById(R.id.loginReminder);
        reminderText.setText(reminderString);
        errorText = (TextView) rootView.findViewById(R.id.errorDescribe);
        errorText.setVisibility(View.INVISIBLE);

        mobileLayout = (LinearLayout) rootView.findViewById(R.id.mobile_layout);
        mobileEdit = (EditText) rootView.findViewById(R.id.mobile_edit);
        mobileEdit.addTextChangedListener(createMobileWatcher());
        clearMobileView = rootView.findViewById(R.id.clear_mobile);
        clearMobileView.setOnClickListener(this);

        captchaLayout = (RelativeLayout) rootView.findViewById(R.id.captcha_layout);
        captchaButton = (TextView) rootView.findViewById(R.id.getCaptchaTextView);
        captchaButton.setOnClickListener(this);
        clearCaptchaView = rootView.findViewById(R.id.clear_captcha);
        clearCaptchaView.setOnClickListener(this);
        captchaEdit = (EditText) rootView.findViewById(R.id.captcha_edit);
        // Keeps the captcha text visible instead of masked.
        captchaEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        captchaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Updating both before and after the change keeps the clear button in step with
                // the field's length.
                setClearButtonVisibility(captchaEdit.getText().length(), clearCaptchaView);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setClearButtonVisibility(captchaEdit.getText().length(), clearCaptchaView);
            }
        });

        editLayouts[0] = mobileLayout;
        editLayouts[1] = captchaLayout;
        mobileEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    MobileUtils.highlightLayout(editLayouts, mobileLayout, false);
                }
            }
        });

        captchaEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    MobileUtils.highlightLayout(editLayouts, captchaLayout, false);
                }
            }
        });

        MobileUtils.bindLayoutFocus(mobileLayout, mobileEdit);
        MobileUtils.bindLayoutFocus(captchaLayout, captchaEdit);

        // Called with no target layout, before either field has gained focus.
        MobileUtils.highlightLayout(editLayouts, null, false);

        rootView.findViewById(R.id.login_button).setOnClickListener(this);
        progressLayout = rootView.findViewById(R.id.progressBar_layout);

        countDownTimer = MobileUtils.createCountDownTimer(captchaButton);

        // The progress view starts hidden.
        showProgressEnableLoginButton(false);

        hideKeyboard();

        // Per-activity preferences. A saved number is shown formatted, and this setText also runs
        // the mobile watcher.
        SharedPreferences sharedPref = hostActivity.getPreferences(Context.MODE_PRIVATE);
        String lastMobile = sharedPref.getString("lastMobile", null);
        if (!TextUtils.isEmpty(lastMobile)) {
            mobileEdit.setText(MobileUtils.formatMobile(lastMobile, MobileUtils.MOBILE_SEPARATOR));
        }
        // Updates the clear button for the prefilled length.
        setClearButtonVisibility(mobileEdit.getText().length(), clearMobileView);

        captchaEdit.setText(null);
        setClearButtonVisibility(0, clearCaptchaView);
    }

    @Override
    public void onClick(View clickView) {
        NBSEventTraceEngine.onClickEventEnter(clickView, this);
        switch (clickView.getId()) {
            case R.id.ImageClose:
                closeLoginUi();
                break;
            case R.id.clear_mobile:
                clearMobile();
                break;
            case R.id.getCaptchaTextView:
                // The button sends no image code; base64Code reaches the presenter as null.
                requestCaptcha(null);
                break;
            case R.id.clear_captcha:
                clearCaptcha();
                break;
            case R.id.login_button:
                doLogin();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void clearMobile() {
        mobileEdit.setText(null);
        mobileNumber = null;
    }

    /**
     * Runs only when the number is valid. The countdown starts and the number is saved before the
     * captcha request goes out.
     */
    private void requestCaptcha(String base64Code) {
        if (checkMobile()) {
            showProgressEnableLoginButton(false);
            errorText.setVisibility(View.INVISIBLE);
            startCountDown();

            presenter.saveLastMobile(mobileNumber);
            presenter.requestMobileCaptcha(base64Code, mobileNumber);
        }
    }

    private void clearCaptcha() {
        captchaEdit.setText(null);
        captchaCode = null;
    }

    private void closeLoginUi() {
        if (null != loginUiListener) {
            // Nothing is reported or closed unless a listener is set. false tells the listener the
            // login did not succeed.
            new ReportEvent.EventBuilder(3236).addValues(presenter.buildLoginValues()).send();
            loginUiListener.onCloseLoginUI(false);
        }
    }

    private void doLogin() {
        // && short-circuits, so the captcha is checked only when the number passes, and only one
        // error message is shown.
        if (checkInputs()) {
            presenter.loginWithMobile(mobileNumber, captchaCode);
        }
    }

    private boolean checkInputs() {
        return checkMobile() && checkCaptcha();
    }

    private boolean checkMobile() {
        // Every separator is removed before validation, so only the digits are checked.
        String mobile = mobileEdit.getText().toString().replaceAll(MobileUtils.MOBILE_SEPARATOR, "");
        // Assigned before validation, so mobileNumber holds the prefixed value even when the check
        // fails. handleGetMobileCaptchaFail reads it later.
        mobileNumber = MobileUtils.MOBILE_PREFIX + mobile;
        return MobileUtils.validateMobile(mobile, new MobileUtils.ErrorCallback() {
            @Override
            public void onError(String description) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(description);
            }
        });
    }

    private boolean checkCaptcha() {
        captchaCode = captchaEdit.getText().toString();
        return MobileUtils.validateCaptcha(captchaCode, new MobileUtils.ErrorCallback() {
            @Override
            public void onError(String description) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(description);
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) HipuApplication.getInstanceApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor yet; in that case nothing is
        // hidden.
        View view = hostActivity.getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void bindPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.attachView(this);
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void loginStart() {
        hideKeyboard();
        showProgressEnableLoginButton(true);
    }

    @Override
    public void showProgressEnableLoginButton(boolean enable) {
        // progressLayout is null until initViews runs, so earlier calls do nothing.
        if (progressLayout != null) {
            progressLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void handleLoginFinish() {
        if (null != loginUiListener) {
            loginUiListener.onCloseLoginUI(true);
        }
    }

    @Override
    public void handleLoginFailed(Options options) {
        // A null options value is ignored, leaving the error text as it was.
        if (options != null) {
            MobileUtils.reportLoginFailed(options);

            errorText.setVisibility(View.VISIBLE);
            errorText.setText(options.getText());
        }
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int statusCode, String msg) {
        MobileUtils.showCaptchaResult(statusCode, msg);
    }

    @Override
    public void handleGetMobileCaptchaFail(int statusCode, String msg, String requestPath) {
        // A status code of 220 with a listener set passes the last checked number to
        // onShowImageCaptcha. Any other code, or no listener, shows the result through
        // MobileUtils.
        if (220 == statusCode && null != loginUiListener) {
            loginUiListener.onShowImageCaptcha(mobileNumber);
        } else {
            MobileUtils.showCaptchaResult(statusCode, msg);
        }
    }

    private void startCountDown() {
        // The button is greyed and disabled for the countdown.
        captchaButton.setTextColor(hostActivity.getResources().getColor(R.color.text_grey));
        captchaButton.setEnabled(false);

        if (null != countDownTimer) {
            countDownTimer.start();
        } else {
            countDownTimer = MobileUtils.createCountDownTimer(captchaButton);
            countDownTimer.start();
        }
    }

    private void setClearButtonVisibility(int length, View clearView) {
        MobileUtils.updateClearButton(length, clearView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from updating the button after the view is gone. Nulling the
        // listener stops late presenter callbacks from closing the UI.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        loginUiListener = null;
    }

    public interface LoginUiListener {
        /**
         * true after a successful login, false from the close button.
         */
        void onCloseLoginUI(boolean success);

        void onShowImageCaptcha(String mobileNumber);
    }

    private TextWatcher createMobileWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                setClearButtonVisibility(mobileEdit.getText().length(), clearMobileView);
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                String currentString = text.toString();
                // Text longer than 13 characters is cut to 13 and the cursor moved to the end. The
                // setText call runs this watcher again.
                if (currentString.length() > 13) {
                    currentString = currentString.substring(0, 13);
                    mobileEdit.setText(currentString);
                    mobileEdit.setSelection(13);
                } else if (ignoreTextChange) {
                    ignoreTextChange = false;
                } else {
                    ignoreTextChange = true;

                    String numberOnlyString = text.toString().replace(MobileUtils.MOBILE_SEPARATOR, "");
                    currentString = MobileUtils.formatMobile(numberOnlyString, MobileUtils.MOBILE_SEPARATOR);

                    int selectionIndex = mobileEdit.getSelectionStart();
                    // before < count means characters were added. A cursor at index 4 or 9 then
                    // moves right; for example, 4 becomes 5. On deletion, a cursor at 4 or 9 moves
                    // left instead.
                    if (before < count) {
                        if (9 == selectionIndex || 4 == selectionIndex) {
                            selectionIndex++;
                        }
                    } else {
                        if (9 == selectionIndex || 4 == selectionIndex) {
                            selectionIndex--;
                        }
                    }

                    mobileEdit.setText(currentString);
                    // setSelection throws when the index is past the new text's end. In that case
                    // the cursor is placed at the end.
                    try {
                        mobileEdit.setSelection(selectionIndex);
                    } catch (Exception e) {
                        mobileEdit.setSelection(currentString.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the watcher's own setText calls.
                setClearButtonVisibility(mobileEdit.getText().length(), clearMobileView);
            }
        };
    }
}
