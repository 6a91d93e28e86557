package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditLocationActivity$2 implements View.OnClickListener {
    final EditLocationActivity this$0;

    EditLocationActivity$2(EditLocationActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit calls bracket the whole handler and must stay paired.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.this$0.locationInput.setText(null);
        // An emptied field has nothing left to clear, so the button is hidden (8 is View.GONE).
        this.this$0.clearButton.setVisibility(8);
        NBSEventTraceEngine.onClickEventExit();
    }
}
