/*
 * Drives a looping, auto-advancing banner pager with a dot indicator, used as a list item holder
 * for an operational banner list. The constructor inflates card_gallery and styles the indicator.
 * bind resets the indicator and installs an adapter that repeats the items 100 times, starting in
 * the middle of that range. A 4.5 second task posted on the pager moves one page per tick and
 * re-posts itself, while the page listener keeps the indicator on the real index and jumps back
 * toward the middle near either end. Recycling pauses the loop, and attaching restarts it once a
 * list is bound.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.widgets.IndicatorView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.RealtimeLogRequest;
import unnamed.NewsItem;
import unnamed.OperationalBannerList;
import unnamed.SkinResources;
import unnamed.ResourceUtil;
import unnamed.Analytics;
import unnamed.ItemViewHolder3;

public class GalleryCardViewHolder
        extends ItemViewHolder3<OperationalBannerList> {
    private OperationalBannerList data;
    private boolean detached = false;
    private boolean forward = true;
    public int cardType = 51;
    /**
     * Any page selection sets this, and each re-arm of the timer clears it, so a tick advances
     * only if no page was selected during its wait.
     */
    private boolean pageChanged = false;
    private ViewPager viewPager;
    private IndicatorView indicator;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            NBSEventTraceEngine.onPageSelectedEnter(pos, this);
            // With 3 items the count is 300. Page 0 jumps to 150 and page 299 jumps to 149, and
            // these keep the real indices 0 and 2.
            int realPos = pos % data.getItemCount();
            if (pos == 0) {
                viewPager.setCurrentItem(data.getItemCount() * 100 / 2);
            } else if (pos == data.getItemCount() * 100 - 1) {
                viewPager.setCurrentItem(data.getItemCount() * 100 / 2 - 1);
            }
            indicator.setCurrentIndex(realPos);

            pageChanged = true;
            NBSEventTraceEngine.onPageSelectedExit();
        }

    };

    /**
     * Posted on the pager; autoScrollStep posts it again after each step, which makes the 4.5
     * second loop.
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            autoScrollStep();
        }
    };

    public GalleryCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_gallery);

        viewPager = (ViewPager) findView(R.id.pager);
        indicator = (IndicatorView) findView(R.id.indicator);
        indicator.setSize(5, 5);
        indicator.setInnerCircleHeight(5);
        indicator.setShape(1);
        indicator.setPadding(6);
        indicator.setAlignRight(true);
        // The active dot uses the skin's secondary color; the other dots use half-alpha white.
        indicator.setColors(ResourceUtil.resolveColor(SkinResources.getInstance().getSecondaryColor()),
                getResources().getColor(R.color.half_alpha_white));
    }

    @Override
    public void bind(OperationalBannerList entity) {
        bindData(entity);
    }

    /**
     * A new entity replaces the adapter and restarts at count*100/2 (150 for 3 items), so item 0
     * sits mid-range. The same entity only gets its timer restarted, with the pending tick removed
     * first.
     */
    private void bindData(NewsItem newsItem) {
        if (newsItem != this.data) {
            this.pauseAutoScroll();
            this.data = (OperationalBannerList) newsItem;
            indicator.setTotalCount(data.getItemCount());
            indicator.setCurrentIndex(0);

            viewPager.setAdapter(new GalleryViewPagerAdapter());
            viewPager.setOnPageChangeListener(pageChangeListener);
            viewPager.setCurrentItem(data.getItemCount() * 100 / 2);
            startAutoScroll();
        } else {
            this.pauseAutoScroll();
            startAutoScroll();
        }
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        pauseAutoScroll();
    }

    private void startAutoScroll() {
        // Clearing pageChanged starts a new wait window; while detached, nothing is posted and the
        // loop stops.
        if (!detached) {
            pageChanged = false;
            viewPager.postDelayed(autoScrollTask, 4500);
        }
    }

    private void pauseAutoScroll() {
        // Unlike startAutoScroll, this runs even when detached, so onRecycled and onAttached can
        // always clear a pending tick.
        viewPager.removeCallbacks(autoScrollTask);
    }

    /**
     * The smooth setCurrentItem sets pageChanged through the listener, but startAutoScroll clears
     * it again right after. Going forward past the last virtual page wraps to 0, which the
     * listener then moves to the middle.
     */
    private void autoScrollStep() {
        int currentItem = this.viewPager.getCurrentItem();
        if (!pageChanged) {
            if (this.forward) {
                if (++currentItem >= this.data.getItemCount() * 100) {
                    currentItem = 0;
                }
                this.viewPager.setCurrentItem(currentItem, true);
            } else {
                if (--currentItem == -1) {
                    currentItem = this.data.getItemCount() * 100;
                }
                this.viewPager.setCurrentItem(currentItem, true);
            }
        }
        this.startAutoScroll();
    }

    @Override
    protected void onAttached() {
        super.onAttached();
        this.detached = false;
        if (data != null) {
            pauseAutoScroll();
            startAutoScroll();
        }
    }

    @Override
    protected void onDetached() {
        super.onDetached();
        this.detached = true;
    }


    class GalleryViewPagerAdapter extends PagerAdapter {
        public GalleryViewPagerAdapter() {

        }

        @Override
        public int getCount() {
            // items are repeated 100 times so the pager can loop
            return data == null ? 0 : data.getItemCount() * 100;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Matches by identity because instantiateItem returns the page view itself.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View v = LayoutInflater.from(container.getContext()).inflate(R.layout.gallery_item, container, false);
            YdNetworkImageView imageView = (YdNetworkImageView) v.findViewById(R.id.image);
            final int realPosition = position % data.getItemCount();
            final NewsItem item = data.getItem(realPosition);
            if (item == null) {
                return null;
            }
            imageView.setImageUrl(item.imageUrl, 1, true);

            YdImageView bgImageView = (YdImageView) v.findViewById(R.id.img_background);
            YdTextView titleTextView = (YdTextView) v.findViewById(R.id.title);

            // An empty title hides both the title and its backdrop.
            if (TextUtils.isEmpty(item.title)) {
                bgImageView.setVisibility(View.INVISIBLE);
                titleTextView.setVisibility(View.INVISIBLE);
            } else {
                bgImageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(item.title);
            }

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the item again from the current data at click time, and it still calls
                    // the trace exit when that item is missing.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    final NewsItem newsItem = data.getItem(realPosition);
                    if (newsItem == null) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }

                    // Logs the card click and the clickGalleryCard event, then opens NewsActivity
                    // with the doc id, impression id and log meta.
                    RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
                    realtimeLogRequest.logCardClick(newsItem.docId, newsItem.source, newsItem.impId, newsItem.cardType);
                    realtimeLogRequest.dispatch();

                    ContentValues cv = new ContentValues();
                    cv.put("docId", newsItem.docId);
                    Analytics.onEvent(getContext(), "clickGalleryCard");
                    final Intent intent = new Intent(getContext(), NewsActivity.class);
                    intent.putExtra("docid", newsItem.docId);
                    intent.putExtra("impid", newsItem.impId);
                    intent.putExtra("logmeta", newsItem.logMeta);
                    getContext().startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            try {
                // Added at index 0 because the view was inflated without being attached to the
                // container.
                container.addView(v, 0);
            } catch (Exception e) {
                return null;
            }

            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
