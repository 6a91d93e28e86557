/*
 * Download-capable large-image card whose bottom panel is rebuilt when the ad's type changes, the
 * same way AdCardViewHolder20 does it. bindData compares the type stored in defaultTagColor with
 * the new card's type and rebuilds only on a difference. initTextViews picks one of four panel
 * layouts by channel type and download flag before the superclass initialises its views.
 * bindContent sizes the title background for template 221 after layout, then loads the image or
 * hides it.
 */
package com.wellatro.ad.ui.feed;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardCallback;
import unnamed.AdCardConfig;
import unnamed.AdTypeChecker;
import unnamed.AdvertisementCard;

public class AdCardViewHolder221 extends AdCardWithDownloadViewHolder {
    private YdNetworkImageView imageView;
    protected View titleBackground;

    public AdCardViewHolder221(ViewGroup parent, AdCardCallback adCardCallback) {
        super(parent, R.layout.ad_news_list_221, adCardCallback);
        imageView = (YdNetworkImageView) this.findView(R.id.large_image);
        titleBackground = findView(R.id.title_background);
        // bottomPanel may be null if the layout lacks it, so the listener is set only when the
        // panel exists.
        if (bottomPanel != null) {
            bottomPanel.setOnClickListener(this);
        }
    }

    @Override
    public void bind(Object item) {
        bindData((AdvertisementCard) item);
    }

    @Override
    public void bindData(AdvertisementCard adCard) {
        // Only a change in ad type since the last built panel triggers a rebuild; adItem is
        // assigned first because initTextViews reads it.
        if (defaultTagColor != AdTypeChecker.getAdType(adCard)) {
            adItem = adCard;
            initTextViews();
        }
        super.bindData(adCard);
    }

    @Override
    protected void initTextViews() {
        bottomPanel = this.findView(R.id.bottom_ad_panel);
        // For a panel that is not a FrameLayout, nothing is inflated and the stored type is not
        // updated.
        if (bottomPanel instanceof FrameLayout) {
            ((FrameLayout) bottomPanel).removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(getContext());

            defaultTagColor = AdTypeChecker.getAdType(adItem);
            View content;
            // Four layouts: video panel or video download panel for the channel type, plain panel
            // or download panel for any other type.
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
        // Runs after the new panel content has been added.
        super.initTextViews();
    }

    @Override
    protected int getViewType() {
        // Returns -1 for every item, whatever its template.
        return -1;
    }

    @Override
    protected void bindContent() {
        // The download holder's binding runs before the title background and the image are handled
        // here.
        super.bindContent();

        if (adItem.getTemplate() == 221) {
            // Waits for layout so the image height is known, then sets the background to 35% of
            // it: a 300 px image gives 105 px.
            titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ViewGroup.LayoutParams params = titleBackground.getLayoutParams();
                            params.height = (int) (imageView.getHeight() * 0.35);
                            titleBackground.setLayoutParams(params);
                            // The listener removes itself after the first pass, using the API 16
                            // method name when available and the older one otherwise.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        }
                    }
            );
        }

        // An image URL that is null or empty hides the image view instead of loading it.
        if (TextUtils.isEmpty(adItem.getImage())) {
            imageView.setVisibility(View.GONE);
        } else {
            loadImage(imageView, adItem.getImage(), 0);
        }
    }
}
