package com.wellatro.news.ui.navibar;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchChannelForGroupActivity$10 implements View.OnClickListener {

    final SearchChannelForGroupActivity this$0;


    SearchChannelForGroupActivity$10(SearchChannelForGroupActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Empties the search input and hides the clear button. Value 4 is View.INVISIBLE, which keeps
     * its layout space.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.this$0.searchInput.setText(null);
        this.this$0.clearButton.setVisibility(4);
        NBSEventTraceEngine.onClickEventExit();
    }
}
