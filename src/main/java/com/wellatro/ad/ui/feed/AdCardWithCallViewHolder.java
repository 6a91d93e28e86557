/*
 * A view-holder form of the call-button ad card. The constructor wires the call button, which the
 * layout must contain since the result is not null-checked. For a call-button click, onAdAction
 * runs first; then buttonType 3 dials, and 0 reports a call with a new random id and calls
 * onAdDismiss. Other buttonType values do nothing more. Every other click goes to the parent.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import java.util.UUID;

import unnamed.AdCardCallback;
import unnamed.DownloadManager;

@NBSInstrumented
public class AdCardWithCallViewHolder extends AdCardWithFeedbackViewHolder {
    protected TextView callButton = null;

    public AdCardWithCallViewHolder(ViewGroup parent, int layoutRes, AdCardCallback cardCallback) {
        super(parent, layoutRes, cardCallback);
        callButton = (TextView) findView(R.id.call);
        callButton.setOnClickListener(this);
    }

    /**
     * Left empty, so the parent's bindContent is not run for this holder.
     */
    @Override
    protected void bindContent() {
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.call) {
            onAdAction();
            if (adItem.buttonType == 3) {
                getAdModel(adItem).dial(view.getContext());
            } else if (adItem.buttonType == 0) {
                DownloadManager.reportCall(adItem, null, null, UUID.randomUUID().toString());
                onAdDismiss();
            }
        } else {
            super.onClick(view);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
