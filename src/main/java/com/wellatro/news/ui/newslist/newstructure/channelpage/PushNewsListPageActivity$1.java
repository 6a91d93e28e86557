package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener that goes through onBackPressed, so an immersive video is released before the
 * page closes.
 */
@NBSInstrumented
class PushNewsListPageActivity$1 implements View.OnClickListener {
    final PushNewsListPageActivity activity;

    PushNewsListPageActivity$1(PushNewsListPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit must stay paired around the click for the trace engine.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
