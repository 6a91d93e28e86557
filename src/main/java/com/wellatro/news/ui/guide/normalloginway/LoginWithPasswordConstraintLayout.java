/*
 * Builds the account-and-password login form, where the account field takes a mobile number or an
 * email. initViews inflates the layout, wires the clear, forget-password and login clicks, and
 * binds text watchers and focus animations; only the password watcher drives the login button's
 * enabled state. onClick validates through checkMobileOrEmail and checkPassword, which show an
 * animated hint on failure, and then passes the account through formatAccount to the injected
 * presenter or to the forget-password callback. Hint animators are created lazily and released in
 * onDetachedFromWindow, and the account text is never reformatted while the user types.
 */
package com.wellatro.news.ui.guide.normalloginway;

import android.animation.Animator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import unnamed.AnimationHelper;
import unnamed.EditTextFocusHelper;
import unnamed.LoginClickListener;
import unnamed.LoginContract;
import unnamed.MobileUtils;
import unnamed.ScreenUtil;
import unnamed.StringCallback;

/**
 * Acts as its own click listener; every clickable child is dispatched by view id in onClick.
 */
@NBSInstrumented
public class LoginWithPasswordConstraintLayout extends YdConstraintLayout implements View.OnClickListener {

    private EditText mobileOrEmailEditText;
    private EditText passwordEditText;
    private View mobileOrEmailClearView;
    private View passwordClearView;
    private View forgetPasswordView;
    private View loginView;

    private TextView mobileOrEmailErrorHintView;
    private LinearLayout mobileOrEmailErrorLayout;

    private TextView passwordEmptyHintView;
    private LinearLayout passwordEmptyHintLayout;

    /**
     * Set through setPresenter and used without a null check once login passes validation, so it
     * must be injected before the user can submit.
     */
    private LoginContract.Presenter presenter;
    private Animator mobileOrEmailAnimator;
    private Animator passwordEmptyAnimator;

    /**
     * Receives the formatted account when forget-password is tapped with a valid account; if it is
     * null, the tap shows no hint and does nothing further.
     */
    private StringCallback forgetPasswordListener;
    private LoginClickListener loginClickListener;

    public LoginWithPasswordConstraintLayout(Context context) {
        this(context, null);
    }

    public LoginWithPasswordConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initViews runs on every construction path.
     */
    public LoginWithPasswordConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化 views.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.normal_login_login_with_password, this);

        mobileOrEmailEditText = (EditText) findViewById(R.id.normal_login_mobile_or_email_edit_text);
        passwordEditText = (EditText) findViewById(R.id.normal_login_password_edit_text);

        mobileOrEmailClearView = findViewById(R.id.normal_login_mobile_or_email_clear_view);
        passwordClearView = findViewById(R.id.normal_login_password_clear_view);
        mobileOrEmailClearView.setOnClickListener(this);
        passwordClearView.setOnClickListener(this);

        forgetPasswordView = findViewById(R.id.normal_login_forget_password_view);
        forgetPasswordView.setOnClickListener(this);

        loginView = findViewById(R.id.normal_login_login_with_password_view);
        // The login button starts disabled; only the password watcher turns it on.
        MobileUtils.setViewEnabled(loginView, false);
        loginView.setOnClickListener(this);

        mobileOrEmailErrorHintView = (TextView) findViewById(R.id.normal_login_mobile_or_email_invalid_hint_view);
        mobileOrEmailErrorLayout = (LinearLayout) findViewById(R.id.normal_login_mobile_or_email_invalid_hint_linear_layout);
        passwordEmptyHintView = (TextView) findViewById(R.id.normal_login_password_empty_hint_view);
        passwordEmptyHintLayout = (LinearLayout) findViewById(R.id.normal_login_password_empty_hint_linear_layout);

        mobileOrEmailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The account text does not affect the login button; it only toggles the clear
                // button and hides an earlier error hint.
                if (TextUtils.isEmpty(s)) {
                    mobileOrEmailClearView.setVisibility(GONE);
                } else {
                    if (mobileOrEmailEditText.hasFocus()) {
                        mobileOrEmailClearView.setVisibility(VISIBLE);
                    } else {
                        mobileOrEmailClearView.setVisibility(GONE);
                    }
                }
                mobileOrEmailErrorLayout.setVisibility(GONE);
            }
        });

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Login is enabled exactly while the password is non-empty, the same rule that
                // setEnabled applies.
                if (TextUtils.isEmpty(s)) {
                    passwordClearView.setVisibility(GONE);
                    MobileUtils.setViewEnabled(loginView, false);
                } else {
                    if (passwordEditText.hasFocus()) {
                        passwordClearView.setVisibility(VISIBLE);
                    } else {
                        passwordClearView.setVisibility(GONE);
                    }
                    MobileUtils.setViewEnabled(loginView, true);
                }
                // Any password edit hides the hint shown by checkPassword.
                passwordEmptyHintLayout.setVisibility(GONE);
            }
        });

        final View mobileOrEmailFocusedLineView = findViewById(R.id.normal_login_mobile_or_email_focused_line_view);
        final View passwordFocusedLineView = findViewById(R.id.normal_login_password_focused_line_view);

        // Pivot X is half of the screen width minus 58 dp as converted by dpToPx, so any scale or
        // rotation of each focus line is centred at that x.
        float pivotX = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(58.0f)) / 2.0f;
        mobileOrEmailFocusedLineView.setPivotX(pivotX);
        passwordFocusedLineView.setPivotX(pivotX);

        DecelerateInterpolator mInterpolator = new DecelerateInterpolator(0.2f);
        EditTextFocusHelper.bindFocusAnimation(mobileOrEmailEditText, mobileOrEmailFocusedLineView, mInterpolator, mobileOrEmailClearView);
        EditTextFocusHelper.bindFocusAnimation(passwordEditText, passwordFocusedLineView, mInterpolator, passwordClearView);
    }

    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 设置默认的 mobile Num 时，需要调用该方法
     *
     * @param mobileOrEmail mobile or email
     */
    public void setDefaultMobileOrEmail(String mobileOrEmail) {
        // Prefills only values that MobileUtils.isValidMobile accepts and puts the cursor after
        // the last character; no watcher reformats this field, so the input length equals the
        // field length.
        if (!TextUtils.isEmpty(mobileOrEmail) && MobileUtils.isValidMobile(mobileOrEmail)) {
            mobileOrEmailEditText.setText(mobileOrEmail);
            mobileOrEmailEditText.setSelection(mobileOrEmail.length());
        }
    }

    /**
     * set login click callback.
     *
     * @param listener the callback
     */
    public void setOnLoginClickListener(LoginClickListener listener) {
        this.loginClickListener = listener;
    }

    /**
     * set forget password listener.
     *
     * @param listener listener
     */
    public void setOnForgetPasswordClickListener(StringCallback listener) {
        this.forgetPasswordListener = listener;
    }

    /**
     * 验证 mobileOrEmail 和 password.
     *
     * @param mobileOrEmail mobile or email
     * @param password      password
     * @return true if valid, otherwise false
     */
    private boolean checkInputs(String mobileOrEmail, String password) {
        // Short-circuits: the password is checked, and its hint shown, only after the account
        // passes.
        return checkMobileOrEmail(mobileOrEmail) && checkPassword(password);
    }

    /**
     * 验证 mobile or email.
     *
     * @param mobileOrEmail mobile or email
     * @return true if valid, otherwise false
     */
    private boolean checkMobileOrEmail(String mobileOrEmail) {
        // Returns the result of validateMobileOrEmail; on failure the callback fills in and shows
        // the account hint.
        return MobileUtils.validateMobileOrEmail(mobileOrEmail, new MobileUtils.ErrorCallback() {
            @Override
            public void onError(String error) {
                mobileOrEmailErrorHintView.setText(error);
                mobileOrEmailErrorLayout.setVisibility(VISIBLE);
                // Built on the first failure and reused; cancelling before start makes a repeated
                // failure replay the animation from the beginning.
                if (mobileOrEmailAnimator == null) {
                    mobileOrEmailAnimator = AnimationHelper.createAnimator(
                            mobileOrEmailErrorLayout, 33, 80L, 3);
                } else {
                    mobileOrEmailAnimator.cancel();
                }
                mobileOrEmailAnimator.start();
            }
        });
    }

    /**
     * 验证 password.
     *
     * @param password password
     * @return true if valid, otherwise false
     */
    private boolean checkPassword(String password) {
        // On failure, passwordEmptyHintLayout is shown with whatever message validatePassword
        // supplies.
        return MobileUtils.validatePassword(password, new MobileUtils.ErrorCallback() {
            @Override
            public void onError(String error) {
                passwordEmptyHintView.setText(error);
                passwordEmptyHintLayout.setVisibility(VISIBLE);
                if (passwordEmptyAnimator == null) {
                    passwordEmptyAnimator = AnimationHelper.createAnimator(
                            passwordEmptyHintLayout, 33, 80L, 3);
                } else {
                    passwordEmptyAnimator.cancel();
                }
                passwordEmptyAnimator.start();
            }
        });
    }

    /**
     * format account.
     *
     * @param mobileOrEmail mobile or email
     * @return the formatted mobile, or the email unchanged
     */
    private String formatAccount(String mobileOrEmail) {
        // Any text without "@" is treated as a mobile number and passed through formatMobile; text
        // containing "@" is returned unchanged, so "a@b" stays "a@b".
        return (!mobileOrEmail.contains("@")) ? MobileUtils.formatMobile(mobileOrEmail) : mobileOrEmail;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mobileOrEmailEditText.setEnabled(enabled);
        passwordEditText.setEnabled(enabled);
        mobileOrEmailClearView.setEnabled(enabled);
        passwordClearView.setEnabled(enabled);
        // Every control, including the forget-password link, is enabled or disabled together with
        // the form, except that the login button is enabled only while the password has text.
        forgetPasswordView.setEnabled(enabled);
        loginView.setEnabled(enabled && !TextUtils.isEmpty(passwordEditText.getText()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels running hint animations and clears the fields so that later failures build new
        // animators.
        if (mobileOrEmailAnimator != null) {
            mobileOrEmailAnimator.cancel();
            mobileOrEmailAnimator = null;
        }

        if (passwordEmptyAnimator != null) {
            passwordEmptyAnimator.cancel();
            passwordEmptyAnimator = null;
        }
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit calls wrap the whole switch; no branch returns early.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        String mobileOrEmail;
        switch (view.getId()) {
            case R.id.normal_login_mobile_or_email_clear_view:
                mobileOrEmailEditText.setText("");
                break;
            case R.id.normal_login_password_clear_view:
                passwordEditText.setText("");
                break;
            case R.id.normal_login_forget_password_view:
                // Validates the raw field text; on failure the account hint is shown and the
                // callback is skipped.
                mobileOrEmail = mobileOrEmailEditText.getText().toString();
                if (checkMobileOrEmail(mobileOrEmail)) {
                    if (forgetPasswordListener != null) {
                        forgetPasswordListener.onResult(formatAccount(mobileOrEmail));
                    }
                }
                break;
            case R.id.normal_login_login_with_password_view:
                mobileOrEmail = mobileOrEmailEditText.getText().toString();
                String password = passwordEditText.getText().toString();
                // The keyboards are hidden and the login request is sent only after both fields
                // pass, with the account in formatAccount form.
                if (checkInputs(mobileOrEmail, password)) {
                    MobileUtils.hideKeyboard(getContext(), mobileOrEmailEditText);
                    MobileUtils.hideKeyboard(getContext(), passwordEditText);
                    presenter.loginWithUsername(formatAccount(mobileOrEmail), password);
                }
                // Runs for every login tap, even when validation failed.
                if (loginClickListener != null) {
                    loginClickListener.onLoginClick();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
