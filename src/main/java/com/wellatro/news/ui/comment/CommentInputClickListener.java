/*
 * Handles a tap on the comment input box. It records an analytics event labelled inputbox, then
 * opens the activity's comment writer in non-emoji mode, all between the tracing library's click
 * enter and exit calls.
 */
package com.wellatro.news.ui.comment;

import android.content.ContentValues;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.Analytics;

@NBSInstrumented
class CommentInputClickListener implements View.OnClickListener {
    final CommentActivity activity;

    CommentInputClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Analytics.reportEvent(activity, "replyComment", "inputbox");
        ContentValues values = new ContentValues();
        values.put("from", "inputbox");
        activity.onWriteComment(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
