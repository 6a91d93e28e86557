/*
 * Handles a click on the comment detail screen by asking the activity's commentDetailHelper to
 * report a write click with the flag false.
 */
package com.wellatro.news.ui.comment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentDetailClickListener implements View.OnClickListener {
    final CommentDetailActivity activity;

    CommentDetailClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The trace enter and exit calls wrap the whole handler body, so they must stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.commentDetailHelper.reportWriteClick(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
