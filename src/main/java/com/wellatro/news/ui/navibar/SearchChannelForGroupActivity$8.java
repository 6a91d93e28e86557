package com.wellatro.news.ui.navibar;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchChannelForGroupActivity$8 implements View.OnClickListener {

    final SearchChannelForGroupActivity this$0;


    SearchChannelForGroupActivity$8(SearchChannelForGroupActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Another close control; routes to the same back handling.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.this$0.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
