package com.wellatro.news.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.AuthCallback;
import unnamed.TencentLoginHelper;
import unnamed.ToastUtils;
import unnamed.WeiboLogin;

/**
 * Binds the signed-in account to a Weibo or a Tencent Weibo account, or undoes the binding. Each
 * button binds when nothing is bound and unbinds otherwise.
 */
public class BindSocialActivity extends HipuBaseAppCompatActivity {

    private static final int REQUEST_TENCENT_AUTH = 1;

    private Button weiboButton;
    private Button tencentButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipableVerticalLinearLayout root = new SwipableVerticalLinearLayout(this);
        root.setOnSwipingListener(new BindSocialActivity$1(this));
        weiboButton = new Button(this);
        weiboButton.setOnClickListener(new BindSocialActivity$2(this));
        tencentButton = new Button(this);
        tencentButton.setOnClickListener(new BindSocialActivity$3(this));
        root.addView(weiboButton);
        root.addView(tencentButton);
        setContentView(root);
        updateButtons();
    }

    static boolean isWeiboBound() {
        return WeiboLogin.hasLoggedInAccount();
    }

    void bindWeibo() {
        WeiboLogin login = new WeiboLogin(this);
        login.setLoginListener((code, errorText) -> {
            if (code == 0) {
                ToastUtils.showStringResToast(R.string.bind_success, true);
            }
            updateButtons();
        });
        login.startLogin(1);
    }

    void unbindWeibo() {
        Account2 account = AccountManager.getInstance().getCurrentAccount();
        account.removeToken(0);
        account.save();
        updateButtons();
    }

    void bindTencent() {
        TencentLoginHelper.login(this, new TencentBindCallback(), REQUEST_TENCENT_AUTH);
    }

    void unbindTencent() {
        TencentLoginHelper.logout(this);
        updateButtons();
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TENCENT_AUTH) {
            updateButtons();
        }
    }

    private void updateButtons() {
        weiboButton.setText(isWeiboBound() ? "Weibo ✓" : "Weibo");
        tencentButton.setText(TencentLoginHelper.isLoggedIn() ? "Tencent Weibo ✓" : "Tencent Weibo");
    }

    private class TencentBindCallback implements AuthCallback {
        @Override
        public void onSuccess() {
            ToastUtils.showStringResToast(R.string.bind_success, true);
            updateButtons();
        }

        @Override
        public void onFail(int what, String msg) {
            updateButtons();
        }
    }
}
