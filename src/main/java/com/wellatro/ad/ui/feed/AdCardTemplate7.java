package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

import java.util.UUID;

import unnamed.DownloadManager;
import unnamed.NetworkUtils;
import unnamed.VideoInfo;
import unnamed.VideoInfoFactory;
import unnamed.VideoPlayerManager2;

/**
 * List-view form of AdCardViewHolder7: a large image ad with inline video. The feed calls l()
 * after every bind to try autoplay.
 */
@NBSInstrumented
public class AdCardTemplate7 extends AdCardWithFeedback {
    protected float lengthWidthRatio = 0.5636f;
    private YdRatioImageView largeImage;
    private ImageView videoPlayButton;
    private TextView videoDuration;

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
        largeImage = (YdRatioImageView) findViewById(R.id.large_image);
        videoPlayButton = (ImageView) findViewById(R.id.video_play_button);
        videoDuration = (TextView) findViewById(R.id.video_duration);
        largeImage.setLengthWidthRatio(lengthWidthRatio);
        largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        largeImage.setOnClickListener(this);
        videoPlayButton.setOnClickListener(this);
    }

    @Override
    protected void bindContent() {
        bindDuration(videoDuration, adItem.videoDuration);
        loadImage(largeImage, adItem.getImage(), 7);
    }

    /**
     * duration is total seconds: 125 gives "02:05" and 3725 gives "01:02:05". Zero or negative
     * hides the label.
     */
    static void bindDuration(TextView view, int duration) {
        if (duration <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        int sec = duration % 60;
        int min = duration / 60;
        view.setText(min < 60 ? String.format("%02d:%02d", min, sec) : String.format("%02d:%02d:%02d", min / 60, min % 60, sec));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Autoplay rule: never for template 207 or while the player is preparing, and only on wifi or
     * when the player is in the background.
     */
    public void l() {
        boolean isWifi = "wifi".equalsIgnoreCase(NetworkUtils.getNetworkTypeName());
        if (adItem != null && adItem.getTemplate() != 207 && !VideoPlayerManager2.getInstance().isPreparing()
                && (isWifi || VideoPlayerManager2.getInstance().isInBackground())) {
            playVideo(true);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.video_play_button) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // The play event is reported only when the player says the start succeeded.
            if (adItem != null && !TextUtils.isEmpty(adItem.videoUrl) && playVideo(false)) {
                DownloadManager.reportEvent(adItem, UUID.randomUUID().toString());
            }
            NBSEventTraceEngine.onClickEventExit();
        } else {
            super.onClick(view);
        }
    }

    /**
     * autoPlay prepares the video and a tap starts it. Before the image has its final size the
     * preparation waits for the next draw.
     */
    protected boolean playVideo(boolean autoPlay) {
        final VideoInfo videoInfo = VideoInfoFactory.create(adItem, adItem.getTemplate() == 7
                ? VideoInfo.VideoCategory.AD_FLOW : VideoInfo.VideoCategory.AD_LARGE, autoPlay, true);
        final VideoPlayerManager2 manager = VideoPlayerManager2.getInstance();
        int width = largeImage.getMeasuredWidth();
        int height = largeImage.getMeasuredHeight();
        if (!autoPlay) {
            return manager.startVideo((Activity) getContext(), largeImage, videoPlayButton, width, height, videoInfo);
        }
        if (width == 0 || height == 0) {
            largeImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    largeImage.getViewTreeObserver().removeOnPreDrawListener(this);
                    manager.prepareVideo((Activity) getContext(), largeImage, videoPlayButton, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), videoInfo);
                    return true;
                }
            });
            return getContext() != null;
        }
        return manager.prepareVideo((Activity) getContext(), largeImage, videoPlayButton, width, height, videoInfo);
    }
}
