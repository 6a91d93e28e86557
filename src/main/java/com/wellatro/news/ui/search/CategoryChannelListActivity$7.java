package com.wellatro.news.ui.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Closes the owning activity. The trace enter/exit pair brackets the click for the monitoring
 * agent.
 */
@NBSInstrumented
class CategoryChannelListActivity$7
  implements View.OnClickListener
{
  final CategoryChannelListActivity this$0;

  CategoryChannelListActivity$7(CategoryChannelListActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    this.this$0.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
