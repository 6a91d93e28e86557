/*
 * Shows a swipeable image carousel ad: a ViewPager of network images with a dot indicator, where
 * each page can lead to its own landing URL. bindContent saves the card-level click type, URL and
 * deep link, then sizes the pager and builds one view per image. The page listener keeps
 * currentImageUrl in step with the selected page. An image tap rewrites the shared adItem to a
 * plain URL built from currentImageUrl. A tap elsewhere restores the saved values before the
 * superclass handles it, so the two paths can alternate.
 */
package com.wellatro.ad.ui.feed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCardCallback;
import unnamed.AdReporter2;
import unnamed.ScreenUtil;

@NBSInstrumented
public class AdCardViewHolder53 extends AdCardWithFeedbackViewHolder {
    /**
     * Landing URL for the selected page, taken from multiUrls rather than imageUrls.
     */
    private String currentImageUrl;
    private ImagePagerAdapter imagePagerAdapter;
    private IndicatorView indicatorView;
    /**
     * Together with clickType and deepLinkUrl, holds card-level values captured at bind; onClick
     * puts them back because image taps overwrite the same adItem fields.
     */
    private String landingUrl;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int i) {
            NBSEventTraceEngine.onPageSelectedEnter(i, this);
            AdCardViewHolder53.this.indicatorView.setCurrentIndex(i);
            // Falls back to the first landing URL when there are fewer URLs than pages, so page 2
            // with one URL uses entry 0, and to null when there are none.
            if (AdCardViewHolder53.this.adItem.multiUrls.length > i) {
                AdCardViewHolder53.this.currentImageUrl = AdCardViewHolder53.this.adItem.multiUrls[i];
            } else if (AdCardViewHolder53.this.adItem.multiUrls.length > 0) {
                AdCardViewHolder53.this.currentImageUrl = AdCardViewHolder53.this.adItem.multiUrls[0];
            } else {
                AdCardViewHolder53.this.currentImageUrl = null;
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }
    };

    public AdCardViewHolder53(ViewGroup viewGroup, AdCardCallback adCardCallback) {
        super(viewGroup, R.layout.ad_news_list_53, adCardCallback);
        this.imagePager.addOnPageChangeListener(this.pageChangeListener);
        this.imagePagerAdapter = new ImagePagerAdapter();
        this.indicatorView = (IndicatorView) findView(R.id.indicator);
        this.indicatorView.setCircle(7, 9);
        this.indicatorView.setColors(getResources().getColor(R.color.ad_white), getResources().getColor(R.color.ad_white_30_alpha), getResources().getColor(R.color.ad_white_30_alpha));
    }

    @Override
    protected void bindContent() {
        this.landingUrl = this.adItem.getUrl();
        this.clickType = this.adItem.getClickType();
        this.deepLinkUrl = this.adItem.getDeepLinkUrl();
        // Ads without images keep the saved click values but leave the pager, adapter and
        // indicator as they were.
        if (this.adItem.imageUrls == null || this.adItem.imageUrls.length < 1) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.imagePager.getLayoutParams();
        layoutParams.width = -1;
        // Height is screen width minus 30 dp, so 1080 px at density 3 gives 990 px. Width matches
        // the parent.
        layoutParams.height = ScreenUtil.getScreenWidth() - ((int) (ScreenUtil.getDensity() * 30.0f));
        this.itemView.requestLayout();
        this.imagePagerAdapter.setImages(this.adItem.imageUrls);
        this.imagePager.setAdapter(this.imagePagerAdapter);
        this.imagePager.setCurrentItem(0, true);
        // currentImageUrl and the indicator are reset here directly instead of waiting for the
        // page listener.
        this.currentImageUrl = this.adItem.multiUrls.length > 0 ? this.adItem.multiUrls[0] : null;
        this.indicatorView.setCurrentIndex(0);
        this.indicatorView.setTotalCount(this.adItem.imageUrls.length);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Restores what an image tap may have overwritten before delegating to super.onClick.
        this.adItem.setClickType(this.clickType);
        this.adItem.setUrl(this.landingUrl);
        this.adItem.setDeepLinkUrl(this.deepLinkUrl);
        super.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Although declared below the constructor, this field initialiser runs before the constructor
     * body, so addOnPageChangeListener there sees the pager.
     */
    private ViewPager imagePager = (ViewPager) findView(R.id.ad_image_pager);
    private int clickType;
    private String deepLinkUrl;
    class ImagePagerAdapter extends PagerAdapter {
        private List<ImageView> imageViews;

        public ImagePagerAdapter() {
        }

        /**
         * Builds every page view up front, each loading its image and carrying its own tap
         * handler; a later call discards the old list.
         */
        public void setImages(String[] strArr) {
            this.imageViews = new ArrayList<>();
            for (int i = 0; i < strArr.length; i++) {
                YdNetworkImageView ydNetworkImageView = new YdNetworkImageView(AdCardViewHolder53.this.getContext());
                ydNetworkImageView.setmScaleType(ImageView.ScaleType.FIT_XY);
                AdCardViewHolder53.this.loadImage(ydNetworkImageView, strArr[i], 0);
                ydNetworkImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        AdCardViewHolder53.this.onAdAction();
                        // Turns the tap into a plain URL click with click type 0, no deep link,
                        // and a monitor URL built from the selected page's landing URL and the ad
                        // id.
                        AdCardViewHolder53.this.adItem.setClickType(0);
                        AdCardViewHolder53.this.adItem.setDeepLinkUrl(null);
                        AdCardViewHolder53.this.adItem.setUrl(AdReporter2.buildMonitorUrl(AdCardViewHolder53.this.currentImageUrl, String.valueOf(AdCardViewHolder53.this.adItem.getAdId()), false));
                        AdCardViewHolder53.this.onAdDismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                this.imageViews.add(ydNetworkImageView);
            }
        }

        @Override
        public int getCount() {
            // Zero before setImages has run or when the list is empty.
            if (this.imageViews == null || this.imageViews.size() < 1) {
                return 0;
            }
            return this.imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            // Pages are never removed in destroyItem, so the prebuilt view is added only when it
            // has no parent and is reused afterwards.
            if (this.imageViews.get(i).getParent() == null) {
                ((ViewPager) viewGroup).addView(this.imageViews.get(i), 0);
            }
            return this.imageViews.get(i);
        }
    }
}
