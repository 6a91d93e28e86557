package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * List-view form of AdCardViewHolder7: a large image ad with inline video. The feed calls tryAutoPlay()
 * after every bind to try autoplay.
 */
@NBSInstrumented
public class AdCardTemplate7 extends AdCardWithFeedback {
    protected float lengthWidthRatio = 0.5636f;
    private AdInlineVideo video;

    public AdCardTemplate7(Context context) {
        super(context);
    }

    public AdCardTemplate7(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        if (initialized) {
            return;
        }
        super.initViews();
        video = new AdInlineVideo(this, lengthWidthRatio, 7, 207);
    }

    @Override
    protected void bindContent() {
        video.bind(7);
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
