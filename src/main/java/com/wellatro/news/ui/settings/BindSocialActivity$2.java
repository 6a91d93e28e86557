package com.wellatro.news.ui.settings;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.ToastUtils;
import unnamed.WeiboLogin;

@NBSInstrumented
class BindSocialActivity$2
  implements View.OnClickListener
{
  final BindSocialActivity activity;
  
  BindSocialActivity$2(BindSocialActivity paramBindSocialActivity)
  {
    this.activity = paramBindSocialActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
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
