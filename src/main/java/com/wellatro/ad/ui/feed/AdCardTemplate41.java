package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * List-view form of AdCardViewHolder41: a large image ad with inline video and a download
 * button. The feed calls tryAutoPlay() after every bind to try autoplay.
 */
@NBSInstrumented
public class AdCardTemplate41 extends AdCardBasedTemplate {
    protected float lengthWidthRatio = 0.5636f;
    private AdInlineVideo video;

    public AdCardTemplate41(Context context) {
        super(context);
    }

    public AdCardTemplate41(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        if (initialized) {
            return;
        }
        super.initViews();
        video = new AdInlineVideo(this, lengthWidthRatio, 41, 241);
    }

    @Override
    protected void bindContent() {
        super.bindContent();
        video.bind(0);
    }

    /** Tries autoplay; see AdInlineVideo. */
    public void tryAutoPlay() {
        video.autoPlay();
    }

    @Override
    public void onClick(View view) {
        if (!video.onClick(view)) {
            super.onClick(view);
        }
    }
}
