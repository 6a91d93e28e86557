package com.wellatro.news.ui.navibar;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchChannelForGroupActivity$9 implements View.OnClickListener {

    final SearchChannelForGroupActivity this$0;


    SearchChannelForGroupActivity$9(SearchChannelForGroupActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Search button; triggers the same search as the keyboard's search action.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.this$0.search();
        NBSEventTraceEngine.onClickEventExit();
    }
}
