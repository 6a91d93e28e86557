package com.wellatro.news.ui.settings.wemedialogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.NewMobileInputFragment;
import unnamed.NewMobileVerifyFragment;
import unnamed.OldMobileVerifyFragment;

/**
 * Changes the account's mobile number in three steps, one fragment each: 0 verifies the old
 * number, 1 takes the new number, 2 verifies and binds the new number. The steps move forward
 * through moveTo; the screen ends with RESULT_OK once the new number is bound.
 */
public class WeMediaChangeMobileActivity extends HipuBaseAppCompatActivity {

    private String oldPhone;
    private String newPhone;
    private String imageCaptcha;

    public static void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, WeMediaChangeMobileActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            moveTo(0);
        } else {
            oldPhone = savedInstanceState.getString("old_phone");
            newPhone = savedInstanceState.getString("new_phone");
            imageCaptcha = savedInstanceState.getString("image_captcha");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("old_phone", oldPhone);
        outState.putString("new_phone", newPhone);
        outState.putString("image_captcha", imageCaptcha);
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    /**
     * Shows the given step in place of the current one.
     */
    public void moveTo(int step) {
        Fragment fragment;
        switch (step) {
            case 0:
                fragment = new OldMobileVerifyFragment();
                break;
            case 1:
                fragment = new NewMobileInputFragment();
                break;
            case 2:
                fragment = NewMobileVerifyFragment.newInstance(oldPhone, newPhone, imageCaptcha);
                break;
            default:
                return;
        }
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    /**
     * The new number is bound: the account says so, and the screen closes.
     */
    public void onMobileChanged(String mobile) {
        Account2 account = AccountManager.getInstance().getAccount();
        if (account != null) {
            account.isBindMobile = true;
        }
        setResult(RESULT_OK);
        finish();
    }
}
