package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import java.util.UUID;

import unnamed.DownloadManager;

@NBSInstrumented
public class AdCardWithCall extends AdCardWithFeedback {
    protected TextView callButton = null;

    public AdCardWithCall(Context context) {
        this(context, null);
    }

    public AdCardWithCall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardWithCall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        // The inherited initialized flag skips the parent setup and the call-button lookup on
        // repeated calls.
        if (!initialized) {
            super.initViews();
            callButton = (TextView) findViewById(R.id.call);
            callButton.setOnClickListener(this);
        }
    }

    /**
     * Left empty, so this card binds no content of its own.
     */
    @Override
    protected void bindContent() {
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // For the call button, buttonType 3 dials through the ad model, and 0 reports a call with
        // a new random id and then handles it as a card click. Any other type does nothing after
        // beforeClick. Clicks on any other view go to the parent.
        if (v.getId() == R.id.call) {
            beforeClick();
            if (adItem.buttonType == 3) {
                getAdModel(adItem).dial(v.getContext());
            } else if (adItem.buttonType == 0) {
                DownloadManager.reportCall(adItem, null, null, UUID.randomUUID()
                        .toString());
                onCardClick();
            }
        } else {
            super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
