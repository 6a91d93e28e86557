package com.wellatro.news.ui.settings;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.TencentLoginHelper;

@NBSInstrumented
class BindSocialActivity$3
  implements View.OnClickListener
{
  final BindSocialActivity activity;
  
  BindSocialActivity$3(BindSocialActivity paramBindSocialActivity)
  {
    this.activity = paramBindSocialActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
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
