/*
 * Large-image ad card whose bottom panel is rebuilt according to the ad's type. bindData compares
 * the type stored in defaultTagColor with the new card's type and runs initTextViews only when
 * they differ. initTextViews inflates one of four panel layouts, chosen by whether the type is the
 * channel type and whether the ad is a download ad, before the superclass initialises its views.
 * For template 220, bindContent sizes the title background once the image has been laid out.
 */
package com.wellatro.ad.ui.feed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.AdCardCallback;
import unnamed.AdCardConfig;
import unnamed.AdTypeChecker;
import unnamed.AdvertisementCard;

public class AdCardViewHolder20 extends AdCardWithFeedbackViewHolder {
    protected View titleBackground;
    protected YdRatioImageView ratioImage;

    public AdCardViewHolder20(ViewGroup parent, AdCardCallback adCardCallback) {
        this(parent, R.layout.ad_news_list_20, adCardCallback);
    }

    public AdCardViewHolder20(ViewGroup parent, int layoutId, AdCardCallback adCardCallback) {
        super(parent, layoutId, adCardCallback);
        // bottomPanel comes from the superclass, which may leave it null, so it is checked before
        // the click listener is set.
        if (bottomPanel != null) {
            bottomPanel.setOnClickListener(this);
        }
        ratioImage = (YdRatioImageView) findView(R.id.large_image);
        titleBackground = findView(R.id.title_background);
    }

    @Override
    public void bind(Object item) {
        bindData((AdvertisementCard) item);
    }

    @Override
    public void bindData(AdvertisementCard adCard) {
        // defaultTagColor holds the ad type of the last built panel, so a recycled holder rebuilds
        // only when the type changes.
        if (defaultTagColor != AdTypeChecker.getAdType(adCard)) {
            // adItem is set before initTextViews because that method reads it; super.bindData then
            // receives the card either way.
            adItem = adCard;
            initTextViews();
        }

        super.bindData(adCard);
    }

    @Override
    protected void initTextViews() {
        bottomPanel = this.findView(R.id.bottom_ad_panel);
        // If the panel is not a FrameLayout, nothing is inflated and the stored type stays as it
        // was.
        if (bottomPanel instanceof FrameLayout) {
            ((FrameLayout) bottomPanel).removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(getContext());

            defaultTagColor = AdTypeChecker.getAdType(adItem);
            View content;
            // Channel type with a download ad uses ad_video_panel_download; channel type without
            // one uses ad_video_panel; every other type uses ad_panel_download or ad_panel.
            if (defaultTagColor == AdTypeChecker.TYPE_CHANNEL) {
                if (AdCardConfig.isDownloadAd(adItem)) {
                    content = inflater.inflate(R.layout.ad_video_panel_download, null);
                } else {
                    content = inflater.inflate(R.layout.ad_video_panel, null);
                }
            } else {
                if (AdCardConfig.isDownloadAd(adItem)) {
                    content = inflater.inflate(R.layout.ad_panel_download, null);
                } else {
                    content = inflater.inflate(R.layout.ad_panel, null);
                }
            }

            ((FrameLayout) bottomPanel).addView(content);
        }

        // Runs after the new panel content is in place, on both the FrameLayout path and the other
        // one.
        super.initTextViews();
    }

    @Override
    protected void bindContent() {
        if(adItem != null) {
            if (adItem.getTemplate() == 220) {
                // The image height is only known after layout, so the resize waits for a global
                // layout pass; for an image 400 px tall the background becomes 140 px.
                titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                ViewGroup.LayoutParams params = titleBackground.getLayoutParams();
                                params.height = (int) (ratioImage.getHeight() * 0.35);
                                titleBackground.setLayoutParams(params);
                                // removeOnGlobalLayoutListener exists from API 16; older versions
                                // use removeGlobalOnLayoutListener, and removing the listener
                                // makes each one resize only once.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                            }
                        }
                );
            }
            loadImage(ratioImage, adItem.getImage(), 7);
        }
    }

    @Override
    protected int getViewType() {
        // Template 220 reports view type -1; every other template, and a missing adItem, report 1.
        return (adItem != null && adItem.getTemplate() == 220) ? -1 : 1;
    }
}
