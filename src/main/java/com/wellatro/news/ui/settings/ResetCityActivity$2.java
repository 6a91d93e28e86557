package com.wellatro.news.ui.settings;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResetCityActivity$2
  implements View.OnClickListener
{
  final ResetCityActivity activity;
  
  ResetCityActivity$2(ResetCityActivity paramResetCityActivity)
  {
    this.activity = paramResetCityActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
    // This clears the search text. The clear button is hidden with GONE (8) because there is
    // nothing left to clear.
    this.activity.searchInput.setText(null);
    this.activity.clearButton.setVisibility(8);
    NBSEventTraceEngine.onClickEventExit();
  }
}
