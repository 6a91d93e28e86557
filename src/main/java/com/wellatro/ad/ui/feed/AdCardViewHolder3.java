/*
 * Shows an ad with one large image, building on the small-image card of AdCardViewHolder4 and
 * swapping the bottom panel to match the ad's type. initTextViews inflates one of three panel
 * layouts into bottom_ad_panel and remembers the chosen type in defaultTagColor. bindData compares
 * that type with each incoming card and rebuilds the panel only when it changes. bindContent sets
 * up the title overlay height for templates 203 and 207 and then runs the inherited binding, which
 * ends by calling the overridden initView to load the large image.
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
import unnamed.AdTypeChecker;
import unnamed.AdvertisementCard;

public class AdCardViewHolder3 extends AdCardViewHolder4 {
    protected YdRatioImageView largeImage;
    protected View titleBackground;

    public AdCardViewHolder3(ViewGroup parent, AdCardCallback callback) {
        this(parent, R.layout.ad_news_list_3, callback);
    }

    public AdCardViewHolder3(ViewGroup parent, int layoutId, AdCardCallback callback) {
        super(parent, layoutId, callback);
        largeImage = (YdRatioImageView) findView(R.id.large_image);
        titleBackground = findView(R.id.title_background);
        // The panel may be absent from a layout, so the click listener is set only when one was
        // found.
        if (bottomPanel != null) {
            bottomPanel.setOnClickListener(this);
        }
    }

    @Override
    protected int getViewType() {
        // Template 203 reports view type -1; every other template, and a missing adItem, report 1.
        return (adItem != null && adItem.getTemplate() == 203) ? -1 : 1;
    }

    @Override
    protected void initTextViews() {
        bottomPanel = findView(R.id.bottom_ad_panel);
        // Only a FrameLayout panel is rebuilt, and its old children are removed first, so repeated
        // calls leave exactly one inflated panel inside it.
        if (bottomPanel instanceof FrameLayout) {
            ((FrameLayout) bottomPanel).removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            View v;
            defaultTagColor = AdTypeChecker.getAdType(adItem);
            if (defaultTagColor == AdTypeChecker.TYPE_BUTTON) {
                v = inflater.inflate(R.layout.ad_panel_video_btn, null);
            } else if (defaultTagColor == AdTypeChecker.TYPE_CHANNEL) {
                v = inflater.inflate(R.layout.ad_video_panel, null);
            } else {
                v = inflater.inflate(R.layout.ad_panel, null);
            }

            ((FrameLayout) bottomPanel).addView(v);
        }

        super.initTextViews();
    }
    @Override
    public void bind(Object data) {
        bindData((AdvertisementCard) data);
    }

    @Override
    public void bindData(AdvertisementCard adCard) {
        if (defaultTagColor != AdTypeChecker.getAdType(adCard)) {
            // adItem is assigned before initTextViews because that method reads adItem to pick the
            // panel layout.
            adItem = adCard;
            initTextViews();
        }
        super.bindData(adCard);
    }

    @Override
    protected void bindContent() {
        if(adItem.getTemplate() == 203 || adItem.getTemplate() == 207){
            titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams titleBackgroundLayoutParams = titleBackground.getLayoutParams();
                    // The listener waits for layout so that largeImage has a real height; for
                    // example, a 600px image gives a 210px title background. It removes itself
                    // after the first pass, using the older method name below API 16.
                    titleBackgroundLayoutParams.height = (int) (largeImage.getHeight() * 0.35);
                    titleBackground.setLayoutParams(titleBackgroundLayoutParams);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
        super.bindContent();
    }

    @Override
    public void initView() {
        // This replaces the small-image load in AdCardViewHolder4.initView, which that class's
        // bindContent calls last.
        loadImage(largeImage, adItem.getImage(), 7);
    }
}
