package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.normalloginway.LoginWithMobileConstraintLayout;
import com.wellatro.news.ui.guide.normalloginway.LoginWithPasswordConstraintLayout;

import unnamed.ActivityResultHandler;
import unnamed.LoginContract;
import unnamed.LoginSource;
import unnamed.MobileUtils;
import unnamed.Options;
import unnamed.ThemeAttrHelper;

/**
 * The login screen: the login by mobile number and captcha, and the login by mobile number or
 * email and password, both run by a LoginPresenter. The mobile form comes first when the caller
 * asks for it or hands over a number. A caller that needs to know how the login ended passes an
 * ActivityResultHandler, which is told once the screen finishes: with the result intent after a
 * login, or without one when the user leaves.
 */
public class NormalLoginActivity extends HipuBaseAppCompatActivity implements LoginContract.View {

    private static ActivityResultHandler resultHandler;

    private Intent loginResult;

    protected LoginContract.Presenter presenter;
    private LoginWithMobileConstraintLayout mobileView;
    private LoginWithPasswordConstraintLayout passwordView;

    public static void launch(Context context, LoginSource loginSource, boolean fromGuide) {
        launch(context, loginSource, fromGuide, false);
    }

    public static void launch(Context context, LoginSource loginSource, boolean fromGuide, boolean mobileFirst) {
        Intent intent = new Intent(context, NormalLoginActivity.class);
        intent.putExtra("login_source", loginSource);
        intent.putExtra("from_guide", fromGuide);
        intent.putExtra("mobile_first", mobileFirst);
        start(context, intent, -1);
    }

    public static void launchActivityWithListener(Context context, ActivityResultHandler handler, int requestCode,
                                                  LoginSource loginSource) {
        resultHandler = handler;
        Intent intent = new Intent(context, NormalLoginActivity.class);
        intent.putExtra("login_source", loginSource);
        start(context, intent, requestCode);
    }

    /**
     * Opens the login with the verification code sent to the given mobile number.
     */
    public static void launchWithVCode(Activity activity, String mobile, ActivityResultHandler handler, int requestCode,
                                       LoginSource loginSource) {
        resultHandler = handler;
        Intent intent = new Intent(activity, NormalLoginActivity.class);
        intent.putExtra("login_source", loginSource);
        intent.putExtra("mobile", mobile);
        intent.putExtra("vcode_login", true);
        start(activity, intent, requestCode);
    }

    /**
     * Starts the login for a result when the caller is an activity and gave a request code.
     */
    protected static void start(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    protected static void setResultHandler(ActivityResultHandler handler) {
        resultHandler = handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LoginSource loginSource = (LoginSource) intent.getSerializableExtra("login_source");
        String mobile = intent.getStringExtra("mobile");
        if (mobile != null && mobile.startsWith(MobileUtils.COUNTRY_CODE_PREFIX)) {
            mobile = mobile.substring(MobileUtils.COUNTRY_CODE_PREFIX.length());
        }

        setPresenter(new LoginPresenter(this, this, loginSource != null ? loginSource.getValue() : null));
        showForms(intent, mobile);
    }

    /**
     * Shows the login forms, run by the presenter, for the number the caller handed over (or null).
     */
    protected void showForms(Intent intent, String mobile) {
        mobileView = new LoginWithMobileConstraintLayout(this);
        mobileView.setPresenter(presenter);
        mobileView.setDefaultMobile(mobile);
        passwordView = new LoginWithPasswordConstraintLayout(this);
        passwordView.setPresenter(presenter);

        LinearLayout forms = new LinearLayout(this);
        forms.setOrientation(LinearLayout.VERTICAL);
        if (intent.getBooleanExtra("mobile_first", false) || intent.getBooleanExtra("vcode_login", false)
                || !TextUtils.isEmpty(mobile)) {
            forms.addView(mobileView);
            forms.addView(passwordView);
        } else {
            forms.addView(passwordView);
            forms.addView(mobileView);
        }
        ScrollView content = new ScrollView(this);
        content.addView(forms);
        content.setBackgroundColor(ThemeAttrHelper.getThemeColor(getTheme(), android.R.attr.colorBackground));
        setContentView(content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return !isFinishing();
    }

    @Override
    public void loginStart() {
        showProgressEnableLoginButton(true);
    }

    /**
     * While a login runs the forms take no input.
     */
    @Override
    public void showProgressEnableLoginButton(boolean show) {
        mobileView.setEnabled(!show);
        passwordView.setEnabled(!show);
    }

    @Override
    public void handleLoginFinish() {
        onLoginFinished(null);
    }

    @Override
    public void handleLoginFailed(Options options) {
        mobileView.handleLoginError(options.getValue(), options.getText(), null);
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int statusCode, String msg) {
        MobileUtils.showCaptchaResult(statusCode, msg);
    }

    @Override
    public void handleGetMobileCaptchaFail(int statusCode, String msg, String mobile) {
        mobileView.handleLoginError(statusCode, msg, mobile);
    }

    /**
     * Called when the user has logged in: the screen finishes with RESULT_OK and the data.
     */
    protected void onLoginFinished(Intent data) {
        loginResult = data != null ? data : new Intent();
        setResult(RESULT_OK, loginResult);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityResultHandler handler = resultHandler;
        resultHandler = null;
        if (handler != null) {
            if (loginResult != null) {
                handler.onFinishWithIntent(loginResult);
            } else {
                handler.onFinish();
            }
        }
    }
}
