/*
 * Click listener that forwards a view click to the stored ChooseLocationActivity's onBackPressed,
 * with the call placed between the trace engine's click enter and exit calls.
 */
package com.wellatro.news.ugcvideo;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
    final ChooseLocationActivity chooseLocationActivity;

    BackClickListener(ChooseLocationActivity chooseLocationActivity) {
        this.chooseLocationActivity = chooseLocationActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.chooseLocationActivity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
