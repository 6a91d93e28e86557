/*
 * Presents the login choices for the navigation-bar profile area and acts as the view side of a
 * LoginContract presenter. onClick only acts once a presenter has been set through setPresenter
 * and no login is in progress. It then attaches this view to the presenter and either runs the
 * mobile flow in place or hands WeChat, QQ and special logins to the presenter. The presenter
 * reports back through loginStart, showProgressEnableLoginButton and handleLoginFailed, and the
 * loginInProgress flag set by showProgressEnableLoginButton blocks further clicks until it is
 * cleared. reset detaches and drops the presenter, so clicks are ignored until a new presenter is
 * set.
 */
package com.wellatro.news.ui.widgets.profile;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.LoginPresenter;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.CmccLoginController;
import unnamed.DeviceChecker;
import unnamed.CmccLoginListener;
import unnamed.LoginContract;
import unnamed.LoginSource;
import unnamed.MobileUtils;
import unnamed.Options;
import unnamed.ToastUtil;

@NBSInstrumented
public class ProfileLoginItemLayout extends YdLinearLayout implements View.OnClickListener, LoginContract.View {
  public ProfileLoginItemLayout(Context context) {
    super(context);
    initViews();
  }

  public ProfileLoginItemLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public ProfileLoginItemLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews();
  }

  private ProgressBar progressBar;
  private boolean loginInProgress;
  private LoginContract.Presenter presenter;

  private void initViews() {
    inflate(getContext(), R.layout.navibar_profile_login_item, this);
    findViewById(R.id.profile_mobile_login).setOnClickListener(this);
    findViewById(R.id.profile_wechat_login).setOnClickListener(this);
    findViewById(R.id.profile_qq_login).setOnClickListener(this);
    findViewById(R.id.profile_special_login).setOnClickListener(this);

    //oppo账号登陆icon特殊化
    if (DeviceChecker.isOppo()) {
      ((ImageView) findViewById(R.id.profile_special_login)).setImageResource(R.drawable.oppo_profile_special_login_logo);
    }

    // The special login row is shown on devices that pass either check; setPresenter and
    // hideSpecialLoginIfUnavailable can still hide it later.
    if (DeviceChecker.isSpecialDevice() || DeviceChecker.isOppo()) {
      findViewById(R.id.special_login_coontainer).setVisibility(VISIBLE);
    } else {
      findViewById(R.id.special_login_coontainer).setVisibility(GONE);
    }
    initExtras();
    progressBar = (ProgressBar) findViewById(R.id.progressBar);
    loginInProgress = false;
    // Runs after progressBar is assigned, because showProgressEnableLoginButton does nothing while
    // progressBar is null; the layout starts with the bar hidden and clicks enabled.
    showProgressEnableLoginButton(false);
  }

  private void initExtras() {
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (presenter != null && !loginInProgress) {
      // The source is set only when the presenter is the concrete LoginPresenter; any other
      // implementation receives no source.
      if (presenter instanceof LoginPresenter) {
        ((LoginPresenter) presenter).setSource(LoginSource.NAVIBAR_PFOFILE_LOGIN.getValue());
      }
      // The view is attached on every accepted click, so a presenter set again after reset is
      // attached before it is used.
      presenter.attachView(this);

      switch (v.getId()) {
        case R.id.profile_mobile_login:
          if (CmccLoginController.isCmccAvailable(getContext())) {
            // The context is cast to Activity, so this branch needs the layout to be inflated with
            // an Activity context.
            CmccLoginController login = new CmccLoginController((Activity) getContext(),
                LoginSource.UNKNOW);
            login.login(new CmccLoginListener() {
              @Override
              public void onLoginSuccess() {

              }

              @Override
              public void onLoginFailed(String errMsg) {
                if (!TextUtils.isEmpty(errMsg)) {
                  ToastUtil.show(getContext(), errMsg);
                }
                // A failed one-tap attempt shows its error message when it is non-empty, then
                // falls back to the normal login screen.
                NormalLoginActivity.launch(getContext(), LoginSource.UNKNOW, false, false);
              }

              @Override
              public void onCancel() {

              }
            });
          } else {
            NormalLoginActivity.launch(getContext(), LoginSource.UNKNOW, false, false);
          }

          break;
        case R.id.profile_wechat_login:
          presenter.onWeChatLogin();
          break;
        case R.id.profile_qq_login:
          presenter.onQQLogin();
          break;
        case R.id.profile_special_login:
          presenter.onSpecialLogin(null);
          break;
      }
    }
    NBSEventTraceEngine.onClickEventExit();
  }


  @Override
  public void setPresenter(LoginContract.Presenter presenter) {
    if (presenter != null) {
      this.presenter = presenter;
      if (this.presenter != null && !this.presenter.isLoginAvailable()) {
        findViewById(R.id.special_login_coontainer).setVisibility(GONE);
      }
    }
  }

  @Override
  public boolean isAlive() {
    return false;
  }

  @Override
  public void loginStart() {
    showProgressEnableLoginButton(true);
  }

  @Override
  public void showProgressEnableLoginButton(boolean show) {
    if (progressBar != null) {
      // The flag changes only when the progress bar exists. INVISIBLE keeps the bar's space in the
      // layout, so the row does not shift when it appears.
      loginInProgress = show;
      if (show) {
        progressBar.setVisibility(VISIBLE);
      } else {
        progressBar.setVisibility(INVISIBLE);
      }
    }
  }

  @Override
  public void handleLoginFinish() {

  }

  @Override
  public void handleLoginFailed(Options options) {
    MobileUtils.showError(options);
  }

  @Override
  public void handleGetMobileCaptchaSuccess(int millis, String mobileNumberText) {

  }

  @Override
  public void handleGetMobileCaptchaFail(int millis, String errStr, String errMsg) {

  }

  public void reset() {
    loginInProgress = false;
    if (presenter != null) {
      presenter.detachView();
    }
    presenter = null;
  }

  public void hideSpecialLoginIfUnavailable() {
    // Unlike setPresenter, which checks isLoginAvailable, this checks isSupported. With no
    // presenter set, the row is left as it is.
    if (presenter != null && !presenter.isSupported()) {
      View view = findViewById(R.id.special_login_coontainer);
      if (view != null) {
        view.setVisibility(GONE);
      }
    }
  }
}
