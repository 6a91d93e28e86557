/*
 * Shows a large-image video ad in a feed and either plays its video inline or opens it on a
 * separate ad-video page. The constructor routes every tappable view to onClick and adds a scroll
 * listener that tries to autoplay while the card is on screen. bindData rebuilds the bottom action
 * panel only when the ad type changes. bindContent then fills the duration label and cover, and
 * for template 241 it also sizes the title background. startVideo hands the cover and play button
 * to the shared VideoPlayerManager2, and restoreCoverViews brings the cover back when a visibility
 * event arrives.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdRatioImageView;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdvertisementCard;
import unnamed.AdTypeChecker;
import unnamed.AdCardCallback;
import unnamed.AdCardConfig;
import unnamed.RouterManager;
import unnamed.VideoVisibilityEvent;
import unnamed.NetworkUtils;
import unnamed.NightModeManager;
import unnamed.VideoPlayerManager2;
import unnamed.VideoInfo;
import unnamed.VideoInfoFactory;

@NBSInstrumented
public class AdCardViewHolder41 extends AdCardWithDownloadViewHolder {
    /**
     * Expected height-to-width ratio of the cover. startVideo compares the measured height divided
     * by the width against it exactly, so a cover measured at 1000 by 563 (0.563) does not match
     * and preparation is deferred.
     */
    protected float aspectRatio = 0.5636f;
    /**
     * Starts manual playback, with autoplay off, only when an ad with a non-empty video URL is
     * bound.
     */
    private View.OnClickListener videoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (!(AdCardViewHolder41.this.adItem == null || TextUtils.isEmpty(AdCardViewHolder41.this.adItem.videoUrl))) {
                AdCardViewHolder41.this.startVideo(false);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    /**
     * Field initialisers run after the superclass constructor returns, so the layout is already
     * inflated when these lookups execute.
     */
    ImageView playButton = (ImageView) findView(R.id.video_play_button);
    TextView durationView = (TextView) findView(R.id.video_duration);
    YdRatioImageView largeImage = (YdRatioImageView) findView(R.id.large_image);
    protected View titleBackground;

    @Override
    public void bind(Object obj) {
        bindData((AdvertisementCard) obj);
    }

    public AdCardViewHolder41(ViewGroup viewGroup, int i, AdCardCallback adCardCallback) {
        super(viewGroup, i, adCardCallback);
        this.largeImage.setLengthWidthRatio(this.aspectRatio);
        this.largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        this.titleBackground = findView(R.id.title_background);
        this.playButton.setOnClickListener(this);
        if (this.bottomPanel != null) {
            this.bottomPanel.setOnClickListener(this);
        }
        findView(R.id.btnToggle).setOnClickListener(this);
        this.titleView.setOnClickListener(this);
        findView(R.id.bottom_ad_panel).setOnClickListener(this);
        // Fires on any scroll in the window. The non-empty visible rectangle limits autoplay
        // attempts to cards with at least one pixel on screen.
        this.itemView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                Rect rect = new Rect();
                if (AdCardViewHolder41.this.itemView.getGlobalVisibleRect(rect) && rect.height() > 0) {
                    AdCardViewHolder41.this.isSpecialCategory();
                }
            }
        });
    }

    public AdCardViewHolder41(ViewGroup viewGroup, AdCardCallback adCardCallback) {
        this(viewGroup, R.layout.ad_news_list_41, adCardCallback);
    }

    /**
     * Shows the cover and duration label again and unregisters from the default EventBus; the
     * registration check makes a repeated call a no-op.
     */
    public void restoreCoverViews() {
        this.largeImage.setVisibility(View.VISIBLE);
        this.durationView.setVisibility(View.VISIBLE);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void bindData(AdvertisementCard advertisementCard) {
        // defaultTagColor holds the ad type the bottom panel was last built for. adItem is set
        // first because initTextViews reads it to choose the panel layout.
        if (this.defaultTagColor != AdTypeChecker.getAdType(advertisementCard)) {
            this.adItem = advertisementCard;
            initTextViews();
        }
        super.bindData(advertisementCard);
    }

    @Override
    protected void initTextViews() {
        // Replaces the previous panel with one of four layouts: channel-type ads get a video panel
        // and others a plain ad panel, each in a download variant when AdCardConfig reports the ad
        // as downloadable. super.initTextViews runs after the new panel is added.
        this.bottomPanel = findView(R.id.bottom_ad_panel);
        if (this.bottomPanel instanceof FrameLayout) {
            ((FrameLayout) this.bottomPanel).removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            this.defaultTagColor = AdTypeChecker.getAdType(this.adItem);
            View view;
            if (this.defaultTagColor == AdTypeChecker.TYPE_CHANNEL) {
                if (AdCardConfig.isDownloadable(this.adItem)) {
                    view = inflater.inflate(R.layout.ad_video_panel_download, null);
                } else {
                    view = inflater.inflate(R.layout.ad_video_panel, null);
                }
            } else if (AdCardConfig.isDownloadable(this.adItem)) {
                view = inflater.inflate(R.layout.ad_panel_download, null);
            } else {
                view = inflater.inflate(R.layout.ad_panel, null);
            }
            ((FrameLayout) this.bottomPanel).addView(view);
        }
        super.initTextViews();
    }

    @Override
    protected int getViewType() {
        // Template 241 reports view type -1. Every other template, or no bound ad, reports 1.
        return (this.adItem == null || this.adItem.getTemplate() != 241) ? 1 : -1;
    }

    @Override
    protected void bindContent() {
        super.bindContent();
        if (this.adItem != null) {
            if (this.adItem.getTemplate() == 241) {
                // After the next layout pass the title background is set to 35% of the cover's
                // height, so a 400 px cover gives 140 px. The listener removes itself so it runs
                // once per bind, using the older removal call below API 16.
                this.titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewGroup.LayoutParams layoutParams = AdCardViewHolder41.this.titleBackground.getLayoutParams();
                        layoutParams.height = (int) (AdCardViewHolder41.this.largeImage.getHeight() * 0.35d);
                        AdCardViewHolder41.this.titleBackground.setLayoutParams(layoutParams);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            AdCardViewHolder41.this.titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            AdCardViewHolder41.this.titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });
            }
            // Duration is in seconds. Zero or less hides the label; under an hour prints minutes
            // and seconds (125 gives 02:05); an hour or more adds hours (3725 gives 01:02:05).
            int totalSeconds = this.adItem.videoDuration;
            if (totalSeconds <= 0) {
                this.durationView.setVisibility(View.GONE);
            } else {
                int seconds = totalSeconds % 60;
                int minutes = totalSeconds / 60;
                if (minutes < 60) {
                    this.durationView.setText(String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds)));
                } else {
                    this.durationView.setText(String.format("%02d:%02d:%02d", Integer.valueOf(minutes / 60), Integer.valueOf(minutes % 60), Integer.valueOf(seconds)));
                }
                if (!TextUtils.isEmpty(this.durationView.getText())) {
                    this.durationView.setVisibility(View.VISIBLE);
                } else {
                    this.durationView.setVisibility(View.GONE);
                }
            }
            loadImage(this.largeImage, this.adItem.getImage(), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent iBaseEvent) {
        if (iBaseEvent != null && (iBaseEvent instanceof VideoVisibilityEvent) && ((VideoVisibilityEvent) iBaseEvent).visible) {
            restoreCoverViews();
        }
    }

    // Autoplays the video when the card is visible, on Wi-Fi or when the player allows it.
    public void isSpecialCategory() {
        // Needs a bound adItem because it reads the template. Template 241 never autoplays, and
        // nothing starts while the player is loading. Otherwise Wi-Fi or a backgrounded player
        // calls startVideo(true), which prepares rather than starts.
        boolean equalsIgnoreCase = "wifi".equalsIgnoreCase(NetworkUtils.getNetworkTypeName());
        if (this.adItem.getTemplate() != 241 && !VideoPlayerManager2.getInstance().isLoading()) {
            if (equalsIgnoreCase || VideoPlayerManager2.getInstance().isInBackground()) {
                startVideo(true);
            }
        }
    }

    /**
     * onAdAction runs for every tap. For video-type ads (videoType 1 with a URL), taps open the
     * ad-video page. For other ads, the play button plays inline and the summary or bottom panel
     * go to onAdDismiss. In both cases the toggle opens the feedback menu, and while that menu
     * shows any other tap only dismisses it.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        onAdAction();
        int id = view.getId();
        if (this.adItem != null && this.adItem.videoType == 1 && !TextUtils.isEmpty(this.adItem.videoUrl)) {
            if (id == R.id.btnToggle) {
                showFeedbackMenu(this.itemView, findView(R.id.btnToggle));
            } else if (this.feedbackPopup == null || !this.feedbackPopup.isShowing()) {
                // The page opens only if the player's keyword is not already this URL, and
                // setKeyword then stores it. The play event and the cid extra share one timestamp,
                // while the click and start events each get a fresh random id.
                if (!VideoPlayerManager2.getInstance().isCurrentKeyword(this.adItem.videoUrl, false)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    AdCardConfig.recordClick(this.adItem, true, UUID.randomUUID().toString());
                    AdCardConfig.recordVideoPlay(this.adItem, currentTimeMillis, this.adItem.getUrl());
                    AdCardConfig.recordVideoStart(this.adItem, UUID.randomUUID().toString());
                    VideoPlayerManager2.getInstance().togglePlayPause();
                    VideoPlayerManager2.getInstance().setKeyword(this.adItem.videoUrl);
                    RouterManager.getInstance().build("/m/advideo").withBoolean("is_night", NightModeManager.getInstance().isNightMode()).withSerializable("ad_card", this.adItem).withLong("cid", currentTimeMillis).navigateFrom(getContext());
                }
            } else {
                dismissFeedback();
            }
        } else if (id == R.id.video_play_button) {
            if (!(this.adItem == null || TextUtils.isEmpty(this.adItem.videoUrl)) && startVideo(false)) {
                AdCardConfig.recordVideoStart(this.adItem, UUID.randomUUID().toString());
            }
        } else if (id == R.id.btnToggle) {
            showFeedbackMenu(this.itemView, findView(R.id.btnToggle));
        } else if (this.feedbackPopup == null || !this.feedbackPopup.isShowing()) {
            // With no popup showing, other views such as the title do nothing beyond onAdAction.
            if (id == R.id.summary || id == R.id.bottom_ad_panel) {
                onAdDismiss();
            }
        } else {
            dismissFeedback();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * z chooses autoplay preparation (true) or an immediate start (false) and is also passed to
     * VideoInfoFactory. The result is whether the player accepted the request.
     */
    protected boolean startVideo(boolean z) {
        boolean startVideo;
        final VideoInfo videoInfo = VideoInfoFactory.create(this.adItem, getAdFlowType(), z, true);
        final VideoPlayerManager2 videoPlayerManager2 = VideoPlayerManager2.getInstance();
        if (z) {
            int measuredWidth = this.largeImage.getMeasuredWidth();
            int measuredHeight = this.largeImage.getMeasuredHeight();
            // On the deferred path the listener prepares with the size measured at the next
            // pre-draw and then removes itself. The method returns true whenever a context exists,
            // before anything is prepared.
            if (measuredWidth == 0 || measuredHeight == 0 || this.aspectRatio == 0.0f || ((float) measuredHeight) / measuredWidth != this.aspectRatio) {
                // Wait until the image has been measured before preparing the player.
                this.largeImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        videoPlayerManager2.prepareVideo((Activity) AdCardViewHolder41.this.getContext(), AdCardViewHolder41.this.largeImage, AdCardViewHolder41.this.playButton, AdCardViewHolder41.this.largeImage.getMeasuredWidth(), AdCardViewHolder41.this.largeImage.getMeasuredHeight(), videoInfo);
                        AdCardViewHolder41.this.largeImage.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
                startVideo = getContext() != null;
            } else {
                startVideo = videoPlayerManager2.prepareVideo((Activity) getContext(), this.largeImage, this.playButton, measuredWidth, measuredHeight, videoInfo);
            }
        } else {
            startVideo = videoPlayerManager2.startVideo((Activity) getContext(), this.largeImage, this.playButton, this.largeImage.getMeasuredWidth(), this.largeImage.getMeasuredHeight(), videoInfo);
        }
        return startVideo;
    }

    private VideoInfo.VideoCategory getAdFlowType() {
        // Template 41 is flagged AD_FLOW and every other template AD_LARGE.
        return this.adItem.getTemplate() == 41 ? VideoInfo.VideoCategory.AD_FLOW : VideoInfo.VideoCategory.AD_LARGE;
    }
}
