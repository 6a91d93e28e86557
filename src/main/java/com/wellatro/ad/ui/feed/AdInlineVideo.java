package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

import java.util.UUID;

import unnamed.DownloadManager;
import unnamed.NetworkUtils;
import unnamed.VideoInfo;
import unnamed.VideoInfoFactory;
import unnamed.VideoPlayerManager2;

/**
 * The inline video of a large-image ad card of the list view: the image it plays over, the play
 * button and the duration label. A tap on the image goes to the card; a tap on the button plays.
 */
final class AdInlineVideo {
    private final AdCardWithFeedback card;
    /** The template played as a flow ad; the others play as large ads. */
    private final int flowTemplate;
    /** The template that never plays by itself. */
    private final int manualTemplate;
    private final YdRatioImageView largeImage;
    private final ImageView videoPlayButton;
    private final TextView videoDuration;

    AdInlineVideo(AdCardWithFeedback card, float lengthWidthRatio, int flowTemplate, int manualTemplate) {
        this.card = card;
        this.flowTemplate = flowTemplate;
        this.manualTemplate = manualTemplate;
        largeImage = (YdRatioImageView) card.findViewById(R.id.large_image);
        videoPlayButton = (ImageView) card.findViewById(R.id.video_play_button);
        videoDuration = (TextView) card.findViewById(R.id.video_duration);
        largeImage.setLengthWidthRatio(lengthWidthRatio);
        largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        largeImage.setOnClickListener(card);
        videoPlayButton.setOnClickListener(card);
    }

    void bind(int defaultImageResId) {
        bindDuration(videoDuration, card.adItem.videoDuration);
        card.loadImage(largeImage, card.adItem.getImage(), defaultImageResId);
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
     * Autoplay rule: never for the manual template or while the player is preparing, and only on
     * wifi or when the player is in the background.
     */
    void autoPlay() {
        boolean isWifi = "wifi".equalsIgnoreCase(NetworkUtils.getNetworkTypeName());
        if (card.adItem != null && card.adItem.getTemplate() != manualTemplate && !VideoPlayerManager2.getInstance().isPreparing()
                && (isWifi || VideoPlayerManager2.getInstance().isInBackground())) {
            play(true);
        }
    }

    /** Handles a tap on the play button; any other view is left to the card (false). */
    boolean onClick(View view) {
        if (view.getId() != R.id.video_play_button) {
            return false;
        }
        NBSEventTraceEngine.onClickEventEnter(view, card);
        // The play event is reported only when the player says the start succeeded.
        if (card.adItem != null && !TextUtils.isEmpty(card.adItem.videoUrl) && play(false)) {
            DownloadManager.reportEvent(card.adItem, UUID.randomUUID().toString());
        }
        NBSEventTraceEngine.onClickEventExit();
        return true;
    }

    /**
     * autoPlay prepares the video and a tap starts it. Before the image has its final size the
     * preparation waits for the next draw.
     */
    boolean play(boolean autoPlay) {
        final VideoInfo videoInfo = VideoInfoFactory.create(card.adItem, card.adItem.getTemplate() == flowTemplate
                ? VideoInfo.VideoCategory.AD_FLOW : VideoInfo.VideoCategory.AD_LARGE, autoPlay, true);
        final VideoPlayerManager2 manager = VideoPlayerManager2.getInstance();
        int width = largeImage.getMeasuredWidth();
        int height = largeImage.getMeasuredHeight();
        if (!autoPlay) {
            return manager.startVideo((Activity) card.getContext(), largeImage, videoPlayButton, width, height, videoInfo);
        }
        if (width == 0 || height == 0) {
            largeImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    largeImage.getViewTreeObserver().removeOnPreDrawListener(this);
                    manager.prepareVideo((Activity) card.getContext(), largeImage, videoPlayButton, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), videoInfo);
                    return true;
                }
            });
            return card.getContext() != null;
        }
        return manager.prepareVideo((Activity) card.getContext(), largeImage, videoPlayButton, width, height, videoInfo);
    }
}
