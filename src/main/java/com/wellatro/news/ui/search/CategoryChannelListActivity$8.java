package com.wellatro.news.ui.search;

import android.content.ContentValues;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.Analytics;

/**
 * Opens channel search from the category channel list, then records a search-trigger event.
 */
@NBSInstrumented
class CategoryChannelListActivity$8
  implements View.OnClickListener
{
  final CategoryChannelListActivity this$0;

  CategoryChannelListActivity$8(CategoryChannelListActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // Search is launched with source "channel_add" before the analytics event is sent.
    SearchChannelActivity.launchSearchActivity(this.this$0, null, "channel_add", null, null, false, 1, 1);
    ContentValues values = new ContentValues();
    values.put("actionSrc", "categoryChnList");
    values.put("groupId", this.this$0.currentGroupId);
    values.put("groupFromId", this.this$0.currentGroupFromId);
    Analytics.trackEvent(view.getContext(), "triggleSearch");
    NBSEventTraceEngine.onClickEventExit();
  }
}
