/*
 * Builds the phone-number-and-captcha login form. initViews inflates the layout, wires click and
 * text listeners and binds focus animations, and its text watchers keep the clear buttons, the
 * get-captcha button and the login button in step with the field contents. The mobile field is
 * reformatted on every edit by stripping MobileUtils.SEPARATOR and inserting it again, so
 * getUnformattedMobile must strip it before any check or request. onClick validates through
 * checkMobile and checkCaptcha, which show an animated hint on failure, and then hands the number
 * to the injected presenter; a captcha request also starts a reusable CountDownTimer. Timers and
 * animators are created lazily and released in onDetachedFromWindow.
 */
package com.wellatro.news.ui.guide.normalloginway;

import android.animation.Animator;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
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
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import unnamed.AccountApi;
import unnamed.Analytics;
import unnamed.AnimationHelper;
import unnamed.EditTextFocusHelper;
import unnamed.LoginContract;
import unnamed.LoginClickListener;
import unnamed.LoginSource;
import unnamed.MobileUtils;
import unnamed.NightModeManager;
import unnamed.ScreenUtil;
import unnamed.StatsReporter2;

/**
 * A YdConstraintLayout that is also its own click listener, so every clickable child is routed
 * through the single onClick switch keyed on view id.
 */
@NBSInstrumented
public class LoginWithMobileConstraintLayout extends YdConstraintLayout implements View.OnClickListener {

    private EditText mobileEditText;
    private EditText captchaEditText;
    private View mobileClearView;
    private View captchaClearView;
    private TextView getCaptchaTextView;
    private TextView countDownTextView;
    private View loginView;

    private TextView mobileInvalidHintView;
    private LinearLayout mobileInvalidHintLayout;

    private TextView captchaErrorHintView;
    private LinearLayout captchaErrorHintLayout;

    /**
     * Injected by setPresenter; onClick dereferences it without a null check once validation
     * passes, so it must be set before the user can submit.
     */
    private LoginContract.Presenter presenter;
    /**
     * Created on the first captcha request and reused after that; onDetachedFromWindow cancels it
     * and sets it to null, so the next request builds a fresh one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Each hint animator is created on the first validation failure for its hint and is reused,
     * cancelled and restarted on later failures; both are cleared on detach.
     */
    private Animator mobileInvalidAnimator;
    private Animator captchaErrorAnimator;

    /**
     * Notified on every tap of the login button, whether or not the inputs pass validation.
     */
    private LoginClickListener loginClickListener;

    public LoginWithMobileConstraintLayout(Context context) {
        this(context, null);
    }

    public LoginWithMobileConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so every construction path inflates the layout and
     * wires the listeners through initViews.
     */
    public LoginWithMobileConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * login presenter 注入
     *
     * @param presenter present
     */
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 设置默认的 mobile Num 时，需要调用该方法
     *
     * @param mobile 符合格式需求的 mobile Num
     */
    public void setDefaultMobile(String mobile) {
        // Only numbers accepted by isValidMobile are filled in; empty or invalid values leave the
        // field untouched. setText runs the formatting watcher, so the cursor position is read
        // back from the field afterwards and is the length of the text including any separators
        // the watcher inserted.
        if (!TextUtils.isEmpty(mobile) && MobileUtils.isValidMobile(mobile)) {
            mobileEditText.setText(mobile);
            mobileEditText.setSelection(mobileEditText.getText().toString().length());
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
     * 初始化 view.
     */
    private void initViews() {
        // Inflates into this layout itself, so the findViewById calls below find the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.normal_login_login_with_mobile, this);

        loginView = findViewById(R.id.normal_login_login_with_mobile_view);
        // The login button starts disabled and is turned on only by the captcha watcher once the
        // captcha field has text.
        MobileUtils.setViewEnabled(loginView, false);
        loginView.setOnClickListener(this);

        mobileEditText = (EditText) findViewById(R.id.normal_login_mobile_edit_text);
        captchaEditText = (EditText) findViewById(R.id.normal_login_captcha_edit_text);

        mobileClearView = findViewById(R.id.normal_login_mobile_clear_view);
        captchaClearView = findViewById(R.id.normal_login_captcha_clear_view);
        getCaptchaTextView = (TextView) findViewById(R.id.normal_login_get_captcha_text_view);
        // The get-captcha colour is a state list, so its enabled and disabled looks follow the
        // enabled flag set by the mobile watcher; night mode is checked only once, at
        // construction.
        if (NightModeManager.getInstance().isNightMode()) {
            getCaptchaTextView.setTextColor(ContextCompat.getColorStateList(getContext(),
                    R.color.selector_normal_login_get_captcha_night));
        } else {
            getCaptchaTextView.setTextColor(ContextCompat.getColorStateList(getContext(),
                    R.color.selector_normal_login_get_captcha));
        }

        countDownTextView = (TextView) findViewById(R.id.normal_login_count_down_text_view);

        mobileInvalidHintView = (TextView) findViewById(R.id.normal_login_mobile_invalid_hint_view);
        mobileInvalidHintLayout = (LinearLayout) findViewById(R.id.normal_login_mobile_invalid_hint_linear_layout);

        captchaErrorHintView = (TextView) findViewById(R.id.normal_login_captcha_error_hint_view);
        captchaErrorHintLayout = (LinearLayout) findViewById(R.id.normal_login_captcha_error_hint_linear_layout);

        mobileClearView.setOnClickListener(this);
        captchaClearView.setOnClickListener(this);
        getCaptchaTextView.setOnClickListener(this);

        mobileEditText.addTextChangedListener(new TextWatcher() {

            // Guards against re-entry: setText inside onTextChanged fires this watcher again
            // synchronously, and while the flag is false that nested call does nothing. It starts
            // true so that the first user edit is formatted.
            private boolean isFormatting;

            {
                isFormatting = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isFormatting) {
                    isFormatting = false;
                    String originString = s.toString();
                    // Every separator is stripped first, so text that is already formatted and
                    // text typed raw both reach insertSeparators as the same bare string.
                    String newString = originString.replace(MobileUtils.SEPARATOR, "");
                    String formatted = MobileUtils.insertSeparators(newString, MobileUtils.SEPARATOR);

                    // The cursor is read before setText moves it. When text was removed (before >=
                    // count), a cursor at 4 or 9 steps back one; when text was added, it steps
                    // forward one. For example, typing a character that leaves the cursor at 4
                    // puts it at 5 in the reformatted text.
                    int newCursorPosition = mobileEditText.getSelectionStart();
                    if (before >= count) {
                        if (newCursorPosition == 9 || newCursorPosition == 4) {
                            newCursorPosition--;
                        }
                    } else {
                        if (newCursorPosition == 9 || newCursorPosition == 4) {
                            newCursorPosition++;
                        }
                    }

                    mobileEditText.setText(formatted);
                    try {
                        // setSelection throws when the position is past the end of the new text;
                        // the catch then places the cursor at the end instead.
                        mobileEditText.setSelection(newCursorPosition);
                    } catch (Exception e) {
                        mobileEditText.setSelection(formatted.length());
                    }
                    // Reset after setText so the next user edit is formatted again; the nested
                    // call fired by setText has already returned by this point.
                    isFormatting = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The get-captcha button is enabled for any non-empty text; the number is actually
                // validated only on click, through checkMobile.
                if (TextUtils.isEmpty(s)) {
                    mobileClearView.setVisibility(GONE);
                    getCaptchaTextView.setEnabled(false);
                } else {
                    // The clear button is shown only while the field is both non-empty and
                    // focused.
                    if (mobileEditText.hasFocus()) {
                        mobileClearView.setVisibility(VISIBLE);
                    } else {
                        mobileClearView.setVisibility(GONE);
                    }
                    getCaptchaTextView.setEnabled(true);
                }
                // Any edit hides the invalid-number hint shown by checkMobile, including the edit
                // made by the reformatting setText.
                mobileInvalidHintLayout.setVisibility(GONE);
            }
        });

        captchaEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button's enabled state depends only on whether the captcha has text;
                // the mobile number is checked on click instead.
                if (TextUtils.isEmpty(s)) {
                    captchaClearView.setVisibility(GONE);
                    MobileUtils.setViewEnabled(loginView, false);
                } else {
                    if (captchaEditText.hasFocus()) {
                        captchaClearView.setVisibility(VISIBLE);
                    } else {
                        captchaClearView.setVisibility(GONE);
                    }
                    MobileUtils.setViewEnabled(loginView, true);
                }
                // Any captcha edit hides an error hint left by checkCaptcha.
                captchaErrorHintLayout.setVisibility(GONE);
            }
        });

        final View mobileFocusedLineView = findViewById(R.id.normal_login_mobile_focused_line_view);
        final View captchaFocusedLineView = findViewById(R.id.normal_login_captcha_focused_line_view);

        // Pivot X is half of the screen width minus 58 dp as converted by dpToPx, so any scale or
        // rotation of each focus line is centred at that x instead of at the view's own centre.
        float pivotX = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(58.0f)) / 2.0f;
        mobileFocusedLineView.setPivotX(pivotX);
        captchaFocusedLineView.setPivotX(pivotX);

        // One interpolator instance is shared by both focus bindings.
        DecelerateInterpolator mInterpolator = new DecelerateInterpolator(0.2f);
        EditTextFocusHelper.bindFocusAnimation(mobileEditText, mobileFocusedLineView, mInterpolator, mobileClearView);
        EditTextFocusHelper.bindFocusAnimation(captchaEditText, captchaFocusedLineView, mInterpolator, captchaClearView);
    }

    /**
     * 验证 mobile 和 captcha.
     *
     * @param mobile  mobile
     * @param captcha captcha
     * @return true if valid, otherwise false
     */
    private boolean checkInputs(String mobile, String captcha) {
        // && short-circuits: when the mobile number fails, checkCaptcha is not called, so only the
        // mobile hint appears.
        return checkMobile(mobile) && checkCaptcha(captcha);
    }

    /**
     * 验证 mobile.
     *
     * @param mobile mobile
     * @return true if valid, otherwise false
     */
    private boolean checkMobile(String mobile) {
        // Returns the result of validateMobile; on failure the callback sets the message and shows
        // the hint.
        return MobileUtils.validateMobile(mobile, new MobileUtils.ErrorCallback() {
            @Override
            public void onError(String error) {
                mobileInvalidHintView.setText(error);
                mobileInvalidHintLayout.setVisibility(VISIBLE);
                // The animator is built once per hint layout; on a later failure the running one
                // is cancelled so that start replays it from the beginning.
                if (mobileInvalidAnimator == null) {
                    mobileInvalidAnimator = AnimationHelper.createAnimator(
                            mobileInvalidHintLayout, 33, 80L, 3);
                } else {
                    mobileInvalidAnimator.cancel();
                }
                mobileInvalidAnimator.start();
            }
        });
    }

    /**
     * 验证 captcha.
     *
     * @param captcha captcha
     * @return true if valid, otherwise false
     */
    private boolean checkCaptcha(String captcha) {
        return MobileUtils.validateCaptcha(captcha, new MobileUtils.ErrorCallback() {
            @Override
            public void onError(String error) {
                captchaErrorHintView.setText(error);
                captchaErrorHintLayout.setVisibility(VISIBLE);
                if (captchaErrorAnimator == null) {
                    captchaErrorAnimator = AnimationHelper.createAnimator(
                            captchaErrorHintLayout, 33, 80L, 3);
                } else {
                    captchaErrorAnimator.cancel();
                }
                captchaErrorAnimator.start();
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mobileEditText.setEnabled(enabled);
        captchaEditText.setEnabled(enabled);
        mobileClearView.setEnabled(enabled);
        captchaClearView.setEnabled(enabled);
        // For get-captcha only clickability is switched, so its enabled state, and therefore its
        // colour, stays under the control of the mobile watcher.
        getCaptchaTextView.setClickable(enabled);
        // Applies the captcha watcher's rule so that re-enabling the form cannot turn on login
        // while the captcha is empty.
        loginView.setEnabled(enabled && !TextUtils.isEmpty(captchaEditText.getText()));
    }

    /**
     * 获取 unformatted mobile.
     *
     * @return the mobile
     */
    private String getUnformattedMobile() {
        // Removes every separator the formatting watcher inserted, giving the bare number used for
        // validation and for saveLastMobile.
        return mobileEditText.getText().toString().replace(MobileUtils.SEPARATOR, "");
    }

    /**
     * start count down.
     */
    private void startCountDown() {
        // The get-captcha button stays hidden for the whole countdown, which blocks another
        // request until onFinish shows it again.
        getCaptchaTextView.setVisibility(GONE);
        countDownTextView.setVisibility(VISIBLE);
        if (countDownTimer == null) {
            // Ticks once a second for AccountApi.CAPTCHA_COUNT_DOWN_MILLIS. The timer is reused
            // across requests, and start on an existing timer runs the full duration again.
            countDownTimer = new CountDownTimer(AccountApi.CAPTCHA_COUNT_DOWN_MILLIS, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Seconds left are found by integer division, so 59500 ms remaining is shown
                    // as 59.
                    Context context = HipuApplication.getInstanceApplication().getBaseContext();
                    countDownTextView.setText(context.getResources().getString(
                            R.string.mobile_captcha_count_down_txt, Long.toString(millisUntilFinished / 1000L)));
                }

                @Override
                public void onFinish() {
                    getCaptchaTextView.setVisibility(VISIBLE);
                    countDownTextView.setVisibility(GONE);
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops ticks and animations from updating detached views; setting the fields
        // to null makes startCountDown and the check methods create new objects if the view is
        // used again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mobileInvalidAnimator != null) {
            mobileInvalidAnimator.cancel();
            mobileInvalidAnimator = null;
        }
        if (captchaErrorAnimator != null) {
            captchaErrorAnimator.cancel();
            captchaErrorAnimator = null;
        }
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit calls wrap the whole switch; no branch returns early, so every
        // path reaches the exit call.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.normal_login_mobile_clear_view:
                mobileEditText.setText("");
                break;
            case R.id.normal_login_captcha_clear_view:
                captchaEditText.setText("");
                break;
            case R.id.normal_login_get_captcha_text_view:
                String mobile = getUnformattedMobile();
                // Only a valid number triggers the reports, the countdown and the request; on
                // failure the hint is shown and nothing else happens. The countdown starts before
                // the request is sent.
                if (checkMobile(mobile)) {
                    StatsReporter2.report(3153, 22);
                    Analytics.trackEvent(getContext(), "getMobileCaptcha");
                    startCountDown();
                    // The presenter gets the formatMobile form of the bare digits, not the
                    // separated text shown in the field.
                    presenter.requestMobileCaptcha(null, MobileUtils.formatMobile(mobile));
                }
                break;
            case R.id.normal_login_login_with_mobile_view:
                mobile = getUnformattedMobile();
                String captcha = captchaEditText.getText().toString();
                // On failure checkInputs has already shown the relevant hint, and only the
                // listener call below still runs.
                if (checkInputs(mobile, captcha)) {
                    MobileUtils.hideKeyboard(getContext(), mobileEditText);
                    MobileUtils.hideKeyboard(getContext(), captchaEditText);
                    // The presenter keeps the bare digits through saveLastMobile and gets the formatMobile
                    // form for the login call.
                    presenter.saveLastMobile(mobile);
                    presenter.loginWithMobile(MobileUtils.formatMobile(mobile), captcha);
                }
                // Runs after the check whether it passed or not, so the listener sees every login
                // tap.
                if (loginClickListener != null) {
                    loginClickListener.onLoginClick();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * login with mobile error.
     *
     * @param errorCode error code
     * @param message   error msg
     * @param reason    error reason
     */
    public void handleLoginError(int errorCode, String message, String reason) {
        // Error code 220 reports a stat and opens LightLoginActivity with the current number in
        // formatMobile form; any other code goes to MobileUtils.showError. The reason argument is
        // not read.
        if (errorCode == 220) {
            StatsReporter2.report(3155, 22);

            String mobile = MobileUtils.formatMobile(getUnformattedMobile());
            LightLoginActivity.launch(getContext(), LoginSource.UNKNOW, 0, mobile);
        } else {
            MobileUtils.showError(errorCode, message);
        }
    }

}
