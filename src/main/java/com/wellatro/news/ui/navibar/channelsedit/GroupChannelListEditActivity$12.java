package com.wellatro.news.ui.navibar.channelsedit;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupChannelListEditActivity$12 implements View.OnClickListener {
    final GroupChannelListEditActivity activity;

    GroupChannelListEditActivity$12(GroupChannelListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All action handling lives in the activity; the trace enter and exit calls must stay
        // paired around it.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.onActionClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
