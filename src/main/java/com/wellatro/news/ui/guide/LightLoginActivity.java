package com.wellatro.news.ui.guide;

import android.content.Context;
import android.content.Intent;

import unnamed.ActivityResultHandler;
import unnamed.LoginSource;
import unnamed.MobileLoginFragment;
import unnamed.MobileUtils;

/**
 * The short login by mobile number, shown where a feature needs the user to be signed in: the
 * number and code form of MobileLoginFragment, which the presenter reports to. It tells its
 * ActivityResultHandler how it ended, as NormalLoginActivity does.
 */
public class LightLoginActivity extends NormalLoginActivity implements MobileLoginFragment.LoginUiListener {

    /**
     * Opens the login for the given (formatted) mobile number.
     */
    public static void launch(Context context, LoginSource loginSource, int requestCode, String mobile) {
        Intent intent = new Intent(context, LightLoginActivity.class);
        intent.putExtra("login_source", loginSource);
        intent.putExtra("mobile", mobile);
        start(context, intent, requestCode);
    }

    public static void launchActivityWithListener(Context context, ActivityResultHandler handler, int requestCode,
                                                  LoginSource loginSource) {
        setResultHandler(handler);
        Intent intent = new Intent(context, LightLoginActivity.class);
        intent.putExtra("login_source", loginSource);
        start(context, intent, requestCode);
    }

    /**
     * The caller's extras are the form's arguments (its reminder, "light_login_reminderString");
     * a handed number is kept as the last one, which the form shows.
     */
    @Override
    protected void showForms(Intent intent, String mobile) {
        presenter.saveLastMobile(mobile);
        MobileLoginFragment fragment = new MobileLoginFragment();
        fragment.setArguments(intent.getExtras());
        fragment.setPresenter(presenter);
        fragment.setLoginUiListener(this);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    /**
     * Logged in (the screen ends with RESULT_OK) or closed.
     */
    @Override
    public void onCloseLoginUI(boolean success) {
        if (success) {
            onLoginFinished(null);
        } else {
            finish();
        }
    }

    /**
     * The server asks for an image captcha before it texts a code (220); the app has no image
     * captcha form, so the user is told the code could not be had.
     */
    @Override
    public void onShowImageCaptcha(String mobileNumber) {
        MobileUtils.showError(220, null);
    }
}
