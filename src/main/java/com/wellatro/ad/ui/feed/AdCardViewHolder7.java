/*
 * A large-image ad card that can play inline video through the shared VideoPlayerManager2
 * instance. Binding formats the duration label and shows or hides a strip of four bottom images.
 * Autoplay is attempted through isSpecialCategory when a template-7 card is bound and on every
 * scroll while the card is visible. Clicks branch on videoPlayMode: in mode 1 the card reports the
 * click and routes to a video page, otherwise the play button starts the video inline. A stopped
 * VideoStopEvent from the EventBus calls hideVideo, which restores the image and label and
 * unregisters the holder.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

import unnamed.AdCardCallback;
import unnamed.AdTypeChecker;
import unnamed.AdvertisementCard;
import unnamed.DownloadManager;
import unnamed.DisplayUtil;
import unnamed.NetworkUtils;
import unnamed.NightModeManager;
import unnamed.RouterManager;
import unnamed.ScrollHelper;
import unnamed.VideoInfo;
import unnamed.VideoInfoFactory;
import unnamed.VideoPlayerManager2;
import unnamed.VideoStopEvent;

@NBSInstrumented
public class AdCardViewHolder7 extends AdCardViewHolder3 {
    /**
     * Height-to-width ratio applied to the large image; playVideo compares the measured size
     * against it, and subclasses overwrite it in initView.
     */
    protected float lengthWidthRatio = 0.5636f;
    /**
     * These field initializers run after the super constructor has inflated the layout, so
     * findView can already resolve them.
     */
    ImageView videoPlayButton = (ImageView) findView(R.id.video_play_button);
    TextView videoDuration = (TextView) findView(R.id.video_duration);
    /**
     * This view may be absent from a layout, so every use checks it for null.
     */
    View bottomImageLine = findView(R.id.ad_bottom_imgLine);

    public AdCardViewHolder7(ViewGroup parent, int layoutResId, AdCardCallback cardCallback) {
        super(parent, layoutResId, cardCallback);

        if (bottomImageLine != null) {
            bottomImageLine.setOnClickListener(this);
        }
        videoPlayButton.setOnClickListener(this);
        largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        largeImage.setOnClickListener(this);
        titleView.setOnClickListener(this);

        final View btn = findView(R.id.btnToggle);
        btn.setOnClickListener(this);

        // Fires on any scroll in the window; whenever part of the card is visible, autoplay is
        // retried, so a card that scrolls into view can start playing.
        itemView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                Rect rect = new Rect();
                if (itemView.getGlobalVisibleRect(rect) && rect.height() > 0) {
                    isSpecialCategory();
                }
            }
        });
    }

    public AdCardViewHolder7(ViewGroup parent, AdCardCallback cardCallback) {
        this(parent, R.layout.ad_news_list_7, cardCallback);
    }

    public void hideVideo() {
        largeImage.setVisibility(View.VISIBLE);
        videoDuration.setVisibility(View.VISIBLE);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getViewType() {
        // Template 207 reports view type -1 instead of 1 and is also kept out of autoplay in
        // isSpecialCategory.
        if (adItem != null && adItem.getTemplate() == 207) {
            return -1;
        } else {
            return 1;
        }
    }

    @Override
    protected void bindContent() {
        super.bindContent();

        // Button-type ads get a smaller, scaled source label.
        if (AdTypeChecker.getAdType(adItem) == AdTypeChecker.TYPE_BUTTON) {
            sourceView.setTextSize(DisplayUtil.scaleFontSize(13.0f));
        }
        if (adItem != null) {
            int min = adItem.videoDuration;
            if (min <= 0) {
                videoDuration.setVisibility(View.GONE);
            } else {
                // The field holds seconds. For example, 3725 gives sec 5 and min 62; since 62 ≥
                // 60, hour becomes 1 and min 2, giving "01:02:05". A value of 95 gives "01:35".
                int sec = min % 60;
                min /= 60;
                if (min < 60) {
                    videoDuration.setText(String.format("%02d:%02d", min, sec));
                } else {
                    int hour = min / 60;
                    min = min % 60;
                    videoDuration.setText(String.format("%02d:%02d:%02d", hour, min, sec));
                }

                if (!TextUtils.isEmpty(videoDuration.getText())) {
                    videoDuration.setVisibility(View.VISIBLE);
                } else {
                    videoDuration.setVisibility(View.GONE);
                }
            }
            if (bottomImageLine != null) {
                // A gif url hides the bottom image strip whatever images exist.
                if (!TextUtils.isEmpty(adItem.gifUrl)) {
                    bottomImageLine.setVisibility(View.GONE);
                } else {
                    // All four fixed slots are indexed 0–3, so fewer than four urls hide the strip
                    // and any urls beyond the fourth are ignored.
                    if (hasBottomImages()) {
                        bottomImageLine.setVisibility(View.VISIBLE);
                        ((YdRatioImageView) findView(R.id.bottom_img1)).setImageUrl(adItem.bottomImageUrls[0], 3, true);
                        ((YdRatioImageView) findView(R.id.bottom_img2)).setImageUrl(adItem.bottomImageUrls[1], 3, true);
                        ((YdRatioImageView) findView(R.id.bottom_img3)).setImageUrl(adItem.bottomImageUrls[2], 3, true);
                        ((YdRatioImageView) findView(R.id.bottom_img4)).setImageUrl(adItem.bottomImageUrls[3], 3, true);
                    } else {
                        bottomImageLine.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private boolean hasBottomImages() {
        return adItem.bottomImageUrls != null && adItem.bottomImageUrls.length >= 4;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Only a stop event with stopped set reverts the card; other IBaseEvent types arriving
        // here are ignored. MAIN thread mode is needed because hideVideo changes views.
        if (event != null && (event instanceof VideoStopEvent) && ((VideoStopEvent) event).stopped) {
            hideVideo();
        }
    }

    @Override
    public void bindData(AdvertisementCard data) {
        super.bindData(data);
        // Template 7 tries autoplay right at bind time instead of waiting for a scroll.
        if (data.getTemplate() == 7) {
            isSpecialCategory();
        }
    }

    public void isSpecialCategory() {
        boolean isWifi = "wifi".equalsIgnoreCase(NetworkUtils.getNetworkTypeName());
        // Template 207 never autoplays; otherwise the shared player must be idle and the network
        // wifi or the player backgrounded.
        if (adItem.getTemplate() != 207 && !VideoPlayerManager2.getInstance().isLoading() && (isWifi || VideoPlayerManager2.getInstance().isInBackground())) {
            playVideo(true);
        }
    }

    @Override
    public void initView() {
        lengthWidthRatio = 0.5636f;
        largeImage.setLengthWidthRatio(lengthWidthRatio);
        loadImage(largeImage, adItem.getImage(), 7);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        onAdAction();
        int id = view.getId();
        // In play mode 1 with a video url, the toggle button opens the feedback menu. Any other
        // click first dismisses an open feedback popup, or else reports and opens the video page.
        // onAdAction has already run for every click.
        if (adItem != null && adItem.videoPlayMode == 1 && !TextUtils.isEmpty(adItem.videoUrl)) {
            if (id == R.id.btnToggle) {
                View root = itemView;
                View cornerView = findView(R.id.btnToggle);
                showFeedbackMenu(root, cornerView);
            } else {
                if (feedbackPopup != null && feedbackPopup.isShowing()) {
                    dismissFeedback();
                } else {
                    // One timestamp is used both as the cid given to reportTime and as the cid
                    // passed to the routed page.
                    long cid = System.currentTimeMillis();
                    DownloadManager.reportClick(adItem, true, UUID.randomUUID().toString());
                    DownloadManager.reportTime(adItem, cid, adItem.getUrl());
                    DownloadManager.reportEvent(adItem, UUID.randomUUID().toString());
                    // The shared player is toggled and given the video url as its keyword before
                    // navigation.
                    VideoPlayerManager2.getInstance().togglePlayPause();
                    VideoPlayerManager2.getInstance().setKeyword(adItem.videoUrl);
                    RouterManager.getInstance().build("/m/advideo")
                            .withBoolean("is_night", NightModeManager.getInstance().isNightMode())
                            .withSerializable("ad_card", adItem)
                            .withLong("cid", cid).navigateFrom(getContext());
                }
            }
        } else if (id == R.id.video_play_button) {
            // Inline play needs a nonempty url, and the event is reported only when playVideo
            // returns true.
            if (adItem != null && !TextUtils.isEmpty(adItem.videoUrl)) {
                if (playVideo(false)) {
                    DownloadManager.reportEvent(adItem, UUID.randomUUID().toString());
                }
            }
        } else if (id == R.id.btnToggle) {
            View root = itemView;
            View cornerView = findView(R.id.btnToggle);
            showFeedbackMenu(root, cornerView);
        } else {
            if (feedbackPopup != null && feedbackPopup.isShowing()) {
                dismissFeedback();
            } else {
                // Outside mode 1, only the title, the bottom panel and the bottom image strip lead
                // to onAdDismiss; a click on the large image does nothing beyond onAdAction.
                if (id == R.id.title || id == R.id.bottom_ad_panel || id == R.id.ad_bottom_imgLine) {
                    onAdDismiss();
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Autoplay prepares the video while a manual play starts it. Every successful or deferred path
     * then calls postAdShown to hand the player a ScrollHelper.
     */
    protected boolean playVideo(final boolean autoPlay) {
        boolean prepareStatus = false;
        final VideoInfo videoInfo = VideoInfoFactory.create(adItem, getAdType(), autoPlay, true);
        final VideoPlayerManager2 manager = VideoPlayerManager2.getInstance();
        if (autoPlay) {
            int width = largeImage.getMeasuredWidth();
            int height = largeImage.getMeasuredHeight();
            // Without a measured size matching the ratio, wait for the next layout pass
            if (width == 0 || height == 0 || lengthWidthRatio == 0 || (float) height / width != lengthWidthRatio) {
                // The listener removes itself on its first pre-draw, so prepareVideo runs once,
                // using the size measured at that point.
                largeImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        manager.prepareVideo((Activity) getContext(), largeImage, videoPlayButton, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), videoInfo);
                        largeImage.getViewTreeObserver().removeOnPreDrawListener(this);
                        postAdShown();
                        return true;
                    }
                });
                // In the deferred path the prepare result is not known yet, so success is reported
                // as long as a context exists.
                prepareStatus = getContext() != null;
            } else {
                prepareStatus = manager.prepareVideo((Activity) getContext(), largeImage, videoPlayButton, width, height, videoInfo);
                postAdShown();
            }
        } else {
            prepareStatus = manager.startVideo((Activity) getContext(), largeImage, videoPlayButton, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), videoInfo);
            postAdShown();
        }
        return prepareStatus;
    }

    /**
     * Replaces the player's callbacks with a ScrollHelper built for the current item.
     */
    protected void postAdShown() {
        VideoPlayerManager2.getInstance().setPlayerCallbacks(new ScrollHelper(adItem));
    }

    /**
     * Template 7 plays as AD_FLOW and every other template as AD_LARGE; AdCardViewHolder63 always
     * returns AD_FLOW.
     */
    protected VideoInfo.VideoCategory getAdType() {
        if (adItem.getTemplate() == 7) {
            return VideoInfo.VideoCategory.AD_FLOW;
        }
        return VideoInfo.VideoCategory.AD_LARGE;
    }
}
