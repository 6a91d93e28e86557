/*
 * Auto-scrolling image carousel card. bindContent pads the image list with a copy of the last
 * image in front and a copy of the first at the end, so pager positions 1 to pageCount show the
 * real images. onPageSelected jumps without animation from either copy to its real twin, which
 * makes the loop look seamless, and it keeps the title, the indicator and currentLink in step with
 * the page. When the item has autoPlay, AutoScrollHandler advances one page every 4000 ms, and the
 * attach listener pauses and restarts it. A page tap sends a click URL built from currentLink,
 * while the card's own onClick restores the url and deep link saved at bind.
 */
package com.wellatro.ad.ui.feed;

import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import unnamed.WeakHandler;

@NBSInstrumented
public class AdCardViewHolder19 extends AdBaseViewHolder implements ViewPager.OnPageChangeListener {
    /**
     * Set on the first bind in bindContent. It is set once and never cleared
     * here.
     */
    private boolean autoScrolling = false;
    /**
     * Zero-based index into the real images, titles and urls, equal to the pager position minus
     * one.
     */
    private int currentIndex = 0;
    /**
     * Number of real images, not counting the two wraparound copies.
     */
    private int pageCount = 0;

    /**
     * Null unless the bound item has autoPlay; discarded and recreated on every bind.
     */
    private AutoScrollHandler autoScrollHandler = null;

    private ViewPager adPager;
    private ImagePagerAdapter pagerAdapter;
    private TextView titleView3;
    private IndicatorView indicatorView;

    /**
     * URL of the page on screen, taken from multiUrls in onPageSelected and read by the page click
     * listener.
     */
    private String currentLink = "";

    /**
     * The url and deep link the item had at bind time; page taps overwrite both on adItem, and
     * onClick puts these values back.
     */
    private String trackingKey;
    private String trackingParams;

    public AdCardViewHolder19(ViewGroup parent, int layoutId, AdCardCallback adCardCallback) {
        super(parent, layoutId, adCardCallback);
        this.adPager = (ViewPager) this.findView(R.id.ad_image_pager);
        this.adPager.setOnPageChangeListener(this);
        this.pagerAdapter = new ImagePagerAdapter();
        this.adPager.setAdapter(pagerAdapter);

        this.titleView3 = (TextView) findView(R.id.ad_title);

        // Pauses auto-scroll while the card is off-window and restarts it with a full 4000 ms
        // delay when the card returns.
        this.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (autoScrollHandler != null) {
                    // Pending ticks are removed first so that re-attaching never queues a second
                    // ticker.
                    autoScrollHandler.removeMessages(1);
                    autoScrollHandler.sendEmptyMessageDelayed(1, 4000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (autoScrollHandler != null) {
                    autoScrollHandler.removeMessages(1);
                }
            }
        });

        indicatorView = (IndicatorView) this.findView(R.id.indicator);
        indicatorView.setSize(4, 4);
        indicatorView.setShape(0);
        indicatorView.setColors(this.getResources().getColor(R.color.ad_19_indicator_highlight),
                this.getResources().getColor(R.color.ad_19_indicator));
    }

    @Override
    protected void bindContent() {
        // A null or empty image list returns before the pager, the indicator or the handler is
        // touched.
        if (adItem.imageUrls == null || adItem.imageUrls.length < 1) {
            return;
        }

        this.trackingKey = adItem.getUrl();
        this.trackingParams = adItem.getDeepLinkUrl();

        // The card fills the width at a height of half the screen width, so a 1080 px screen gives
        // a 540 px tall carousel.
        ViewGroup.LayoutParams p = this.itemView.getLayoutParams();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ScreenUtil.getScreenWidth() / 2;
        this.itemView.requestLayout();

        pageCount = adItem.imageUrls.length;

        // 为了实现无缝循环，在前面加一项最后一张，在后面加一项第一张
        String[] urls = new String[pageCount + 2];
        // For images [A, B, C] the result is [C, A, B, C, A] and pageCount is 3, so positions 1 to
        // 3 are the real images.
        urls[0] = adItem.imageUrls[pageCount - 1];
        System.arraycopy(adItem.imageUrls, 0, urls, 1, pageCount);
        urls[pageCount + 1] = adItem.imageUrls[0];

        // loadImages builds fresh views; because the adapter returns POSITION_NONE,
        // notifyDataSetChanged then drops every old page.
        pagerAdapter.loadImages(urls);
        if (!autoScrolling) {
            autoScrolling = true;
        }
        pagerAdapter.notifyDataSetChanged();
        // 显示第一张
        this.adPager.setCurrentItem(1, false);

        // The indicator counts only the real images, not the two copies.
        indicatorView.setTotalCount(pageCount);

        // The old handler's pending ticks are removed before it is dropped; otherwise it would
        // keep advancing the pager after a rebind.
        if (autoScrollHandler != null) {
            autoScrollHandler.removeMessages(1);
            autoScrollHandler = null;
        }
        if (adItem.autoPlay) {
            autoScrollHandler = new AutoScrollHandler(this);
            autoScrollHandler.sendEmptyMessageDelayed(1, 4000);
        }
    }

    @Override
    protected int getViewType() {
        return 2;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // With pageCount 3, selecting position 0 jumps to position 3 with index 2, and selecting
        // position 4 jumps to position 1 with index 0.
        if (position == 0) {
            //说明滑到了最前面，要跳转到倒数第二张
            adPager.setCurrentItem(pageCount, false);
            currentIndex = pageCount - 1;
        } else if (position > pageCount) {
            //说明滑到最后面，跳转到第二张
            adPager.setCurrentItem(1, false);
            currentIndex = 0;
        } else {
            currentIndex = position - 1;
        }
        // Titles and urls can be shorter than the image list; an index past their end leaves the
        // title and currentLink as they were.
        if (adItem.multiTitles.length > currentIndex) {
            titleView3.setText(adItem.multiTitles[currentIndex]);
        }
        indicatorView.setCurrentIndex(currentIndex);
        if (adItem.multiUrls.length > currentIndex) {
            currentLink = adItem.multiUrls[currentIndex];
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Restores the bind-time url and deep link that a page tap may have replaced, before the
        // base click handling reads them.
        adItem.setUrl(this.trackingKey);
        adItem.setDeepLinkUrl(this.trackingParams);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Message 1 advances one page and queues itself again; message 2 removes the pending advances.
     */
    static class AutoScrollHandler extends WeakHandler<AdCardViewHolder19> {

        public AutoScrollHandler(AdCardViewHolder19 ref) {
            super(ref);
        }

        @Override
        protected void onMessage(Message msg, @NonNull AdCardViewHolder19 reference) {
            switch (msg.what) {
                case 1:
                    // With pageCount 3, position 3 (the last real image) resets c to 0, so the
                    // next page is 1, the first real image, and the copy at position 4 is skipped.
                    int c = reference.adPager.getCurrentItem();
                    if (c == reference.pageCount) {
                        c = 0;
                    }
                    reference.adPager.setCurrentItem(c + 1, false);
                    // Rescheduling from inside the handler keeps the loop running until
                    // removeMessages(1) is called.
                    sendEmptyMessageDelayed(1, 4000);
                    break;
                case 2:
                    removeMessages(1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One view is built per URL up front. Pages are added only when they have no parent, and
     * destroyItem removes them from the pager.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private List<ImageView> views;

        /**
         * Replaces the whole view list, building one FIT_XY image view per URL, copies included.
         */
        public void loadImages(String[] imageUrls) {
            views = new ArrayList<>();
            for (int i = 0; i < imageUrls.length; i++) {
                YdNetworkImageView imageView = new YdNetworkImageView(getContext());
                imageView.setmScaleType(ImageView.ScaleType.FIT_XY);
                loadImage(imageView, imageUrls[i], 0);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Clears the deep link and sets the url to a click URL built from
                        // currentLink and the ad id, then calls onAdDismiss.
                        adItem.setDeepLinkUrl(null);
                        adItem.setUrl(AdReporter2.buildClickUrl(currentLink, String.valueOf(adItem.getAdId()), false));
                        onAdDismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                views.add(imageView);
            }
        }

        @Override
        public int getCount() {
            // Before the first loadImages the list is null, so the pager has no pages.
            if (views == null || views.size() < 1) {
                return 0;
            }
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view is added only if it has no parent, so a page the pager still holds is never
            // added twice; new pages go in at child index 0.
            if (views.get(position).getParent() == null) {
                ((ViewPager) container).addView(views.get(position), 0);
            }
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, which the view
            // list replaced by loadImages requires.
            return POSITION_NONE;
        }
    }

    @Override
    protected int parseTagColor() {
        return this.getResources().getColor(R.color.ad_white);
    }
}
