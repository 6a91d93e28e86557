package com.wellatro.news.ui.navibar.channelsedit;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.navibar.GroupCreateActivity;

import unnamed.StatEvent;

@NBSInstrumented
class GroupChannelListEditActivity$11 implements View.OnClickListener {
    final GroupChannelListEditActivity activity;

    GroupChannelListEditActivity$11(GroupChannelListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        GroupCreateActivity.launchForCreate(this.activity, null, 6718);
        // The stat is sent after the create screen is launched and carries this activity's page
        // id, so it records where group creation started.
        new StatEvent.StatEventBuilder(3225).page(this.activity.getPageEnumId()).send();
        NBSEventTraceEngine.onClickEventExit();
    }
}
