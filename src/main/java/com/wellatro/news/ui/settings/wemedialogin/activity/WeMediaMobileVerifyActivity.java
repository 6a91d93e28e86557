package com.wellatro.news.ui.settings.wemedialogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ActivityResultHandler;
import unnamed.LoginContract;
import unnamed.MobileUtils;
import unnamed.Options;
import unnamed.ThemeAttrHelper;
import unnamed.WeMediaMobileVerifyPresenter;

/**
 * Asks a we-media account to prove its bound mobile before logging in: the user types the
 * number whose last digits the server named ("message") and the captcha sent to it. The caller's
 * ActivityResultHandler hears how it ended.
 */
public class WeMediaMobileVerifyActivity extends HipuBaseAppCompatActivity implements LoginContract.View {

    private static ActivityResultHandler resultHandler;

    private WeMediaMobileVerifyPresenter presenter;
    private EditText mobileEdit;
    private EditText captchaEdit;
    private Button loginButton;
    private Intent loginResult;

    public static void launch(Activity activity, String message, ActivityResultHandler handler) {
        resultHandler = handler;
        Intent intent = new Intent(activity, WeMediaMobileVerifyActivity.class);
        intent.putExtra("message", message);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new WeMediaMobileVerifyPresenter(this, this);

        TextView hint = new TextView(this);
        hint.setText(presenter.getMessage());
        mobileEdit = new EditText(this);
        mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        captchaEdit = new EditText(this);
        captchaEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button captchaButton = new Button(this);
        captchaButton.setText(R.string.fast_login_get_mobile_captcha_hint);
        captchaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestCaptcha(mobileEdit.getText().toString());
            }
        });
        loginButton = new Button(this);
        loginButton.setText(R.string.ok);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.login(mobileEdit.getText().toString(), captchaEdit.getText().toString())) {
                    updateLoginProgressState(true);
                }
            }
        });

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(hint);
        content.addView(mobileEdit);
        content.addView(captchaEdit);
        content.addView(captchaButton);
        content.addView(loginButton);
        content.setBackgroundColor(ThemeAttrHelper.getThemeColor(getTheme(), android.R.attr.colorBackground));
        setContentView(content);
    }

    /**
     * While the login runs the login button takes no taps.
     */
    public void updateLoginProgressState(boolean loading) {
        loginButton.setEnabled(!loading);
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

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
    }

    @Override
    public boolean isAlive() {
        return !isFinishing();
    }

    @Override
    public void loginStart() {
        updateLoginProgressState(true);
    }

    @Override
    public void showProgressEnableLoginButton(boolean show) {
        updateLoginProgressState(show);
    }

    @Override
    public void handleLoginFinish() {
        loginResult = new Intent();
    }

    @Override
    public void handleLoginFailed(Options options) {
        MobileUtils.showError(options);
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int statusCode, String msg) {
    }

    @Override
    public void handleGetMobileCaptchaFail(int statusCode, String msg, String mobile) {
    }
}
