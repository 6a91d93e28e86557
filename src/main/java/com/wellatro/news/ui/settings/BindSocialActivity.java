package com.wellatro.news.ui.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.settings.clearAccount.ClearAccountConfirmDialog;

import unnamed.Account2;
import unnamed.AccountApi;
import unnamed.AccountManager;
import unnamed.AuthCallback;
import unnamed.GuestLogin;
import unnamed.MobileUtils;
import unnamed.TencentLoginHelper;
import unnamed.ThemeAttrHelper;
import unnamed.ToastUtils;
import unnamed.WeiboLogin;

/**
 * Binds the signed-in account to a Weibo or a Tencent Weibo account, or undoes the binding. Each
 * button binds when nothing is bound and unbinds otherwise. A signed-in user may also delete the
 * account, once ClearAccountConfirmDialog is confirmed; the app then goes on as a new guest.
 */
public class BindSocialActivity extends HipuBaseAppCompatActivity {

    private static final int REQUEST_TENCENT_AUTH = 1;

    private Button weiboButton;
    private Button tencentButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipableVerticalLinearLayout root = new SwipableVerticalLinearLayout(this);
        root.setOnSwipingListener(new SwipeBackListener(this));
        weiboButton = new Button(this);
        weiboButton.setOnClickListener(new WeiboButtonClickListener(this));
        tencentButton = new Button(this);
        tencentButton.setOnClickListener(new TencentButtonClickListener(this));
        root.addView(weiboButton);
        root.addView(tencentButton);
        if (!AccountManager.getInstance().getCurrentAccount().isGuest()) {
            Button clearAccountButton = new Button(this);
            clearAccountButton.setText(R.string.clear_account);
            clearAccountButton.setOnClickListener(v -> {
                ClearAccountDialog dialog = new ClearAccountDialog(this);
                dialog.setListener(new ClearAccountListener());
                dialog.show();
            });
            root.addView(clearAccountButton);
        }
        root.setBackgroundColor(ThemeAttrHelper.getThemeColor(getTheme(), android.R.attr.colorBackground));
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

    /** ClearAccountConfirmDialog, whose constructor only its own package and subclasses call. */
    static class ClearAccountDialog extends ClearAccountConfirmDialog {
        ClearAccountDialog(Context context) {
            super(context);
        }
    }

    /** Deletes the account on the server, then signs in a new guest (user/guest-login) and closes. */
    private class ClearAccountListener implements ClearAccountConfirmDialog.ConfirmListener {
        @Override
        public void onCancel(Dialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void onConfirm(Dialog dialog) {
            dialog.dismiss();
            AccountApi.clearAccount(new AccountApi.ResponseListener<String>() {
                @Override
                public void onSuccess(int code, String response) {
                    GuestLogin login = new GuestLogin(BindSocialActivity.this);
                    login.setLoginListener((loginCode, errorText) -> runOnUiThread(() -> {
                        HipuApplication.getInstance().mbAccountChannged = true;
                        finish();
                    }));
                    login.loginGuest(false);
                }

                @Override
                public void onError(int code, String message) {
                    MobileUtils.showApiError(code, message);
                }
            });
        }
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

    static class SwipeBackListener
        implements SwipableVerticalLinearLayout.OnSwipeListener
    {
        final BindSocialActivity activity;

        SwipeBackListener(BindSocialActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onDoubleClicked() {}

        @Override
        public void showNextItem() {}

        /**
         * A swipe to the previous item closes the screen. The other gestures are ignored.
         */
        @Override
        public void showPreviousItem()
        {
            this.activity.onBack(null);
        }
    }

    @NBSInstrumented
    static class WeiboButtonClickListener
        implements View.OnClickListener
    {
        final BindSocialActivity activity;

        WeiboButtonClickListener(BindSocialActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Guest Weibo accounts cannot be unbound; the user only gets a toast.
            if (BindSocialActivity.isWeiboBound())
            {
                if (WeiboLogin.isGuestAccount())
                {
                    ToastUtils.showStringResToast(R.string.cannot_unBind_weibo, false);
                    // The exit trace must also be recorded on this early return, to pair with the enter call.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                this.activity.unbindWeibo();
            }
            else
            {
                this.activity.bindWeibo();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    static class TencentButtonClickListener
        implements View.OnClickListener
    {
        final BindSocialActivity activity;

        TencentButtonClickListener(BindSocialActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // The bind or unbind choice follows the helper's login state at click time, not any state kept
            // by the activity.
            if (TencentLoginHelper.isLoggedIn()) {
                this.activity.unbindTencent();
            } else {
                this.activity.bindTencent();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
