package com.wellatro.news.ui.settings.bindMobile.firstBindMobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AccountManager;
import unnamed.MobileBindFragment;

/**
 * Binds a mobile number to the signed-in account in a MobileBindFragment. The caller's
 * OnBindListener is told once the screen finishes: bound, or left without binding.
 */
public class MobileBindActivity extends HipuBaseAppCompatActivity {

    public interface OnBindListener {
        void onBindSuccess();

        void onBindCancel();
    }

    private static OnBindListener bindListener;

    private MobileBindFragment fragment;
    private boolean bound;

    /**
     * Opens the form on the given number; with sendCaptcha the captcha goes to it at once.
     */
    public static void launchWithVcode(Activity activity, String mobile, boolean sendCaptcha, OnBindListener listener) {
        Intent intent = new Intent(activity, MobileBindActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("send_captcha", sendCaptcha);
        start(activity, intent, listener);
    }

    protected static void start(Activity activity, Intent intent, OnBindListener listener) {
        bindListener = listener;
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            fragment = MobileBindFragment.newInstance(intent.getStringExtra("mobile"),
                    intent.getBooleanExtra("send_captcha", false));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        } else {
            fragment = (MobileBindFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    /**
     * Leaving asks the fragment to cancel the binding; the screen closes once the server heard it.
     */
    @Override
    public void onBackPressed() {
        if (fragment != null) {
            fragment.cancelBinding();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The number is bound: the account says so, and the screen closes.
     */
    public void onBindSuccess() {
        bound = true;
        AccountManager.getInstance().getAccount().isBindMobile = true;
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        OnBindListener listener = bindListener;
        bindListener = null;
        if (listener != null) {
            if (bound) {
                listener.onBindSuccess();
            } else {
                listener.onBindCancel();
            }
        }
    }
}
