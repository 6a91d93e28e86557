package com.wellatro.news.ui.navibar.channelsedit;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.Analytics;
import unnamed.StatsReporter2;

@NBSInstrumented
class GroupChannelListEditActivity$10 implements View.OnClickListener {
    final GroupChannelListEditActivity activity;

    GroupChannelListEditActivity$10(GroupChannelListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Reorder stats are logged only when not yet in edit mode, checked before
        // switchEditMode(-1) runs, so the state read is the one before this click.
        if (!this.activity.isInEditMode()) {
            Analytics.logEvent(this.activity, "chnEdtReorderBtn", "chnEdt");
            StatsReporter2.report(3046, 39, 0);
        }
        this.activity.switchEditMode(-1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
