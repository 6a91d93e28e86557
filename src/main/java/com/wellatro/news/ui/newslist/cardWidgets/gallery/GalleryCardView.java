/*
 * Shows an operational banner list as a looping, auto-advancing image pager with a dot indicator
 * inside a news card. setItemData looks up the views once and then binds. Binding resets the
 * indicator and installs a fresh GalleryPagerAdapter that repeats the items 100 times, then starts
 * in the middle of that range so the user can swipe either way. A 4.5 second task posted on the
 * pager moves one page per tick and re-posts itself. The page listener keeps the indicator on the
 * real index and jumps back toward the middle near either end.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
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

public class GalleryCardView
        extends NewsBaseCardView
{
    private Context context;
    private ViewPager viewPager = null;
    private IndicatorView indicator = null;
    private OperationalBannerList data;
    /**
     * Set while the view is off the window; while it is true, startAutoScroll and pauseAutoScroll
     * do nothing.
     */
    private boolean detached = false;
    private boolean forward = true;
    public int cardType = 51;
    /**
     * Any page selection sets this, and each re-arm of the timer clears it, so a tick only
     * advances when no page was selected while it waited.
     */
    private boolean pageChanged = false;

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            NBSEventTraceEngine.onPageSelectedEnter(pos, this);
            // Maps the virtual position back to a list index; with 4 items, position 203 is item
            // 3.
            int realPos = pos % data.getItemCount();
            // Landing on the first or last virtual page jumps without animation back near the
            // middle. With 4 items the count is 400, so page 0 jumps to 200 and page 399 jumps to
            // 199, which keeps the real index (0 and 3) and lets the swipe go on.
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
     * Runs one step on the pager's message queue; autoScrollStep posts it again, which makes the
     * 4.5 second loop.
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            autoScrollStep();
        }
    };

    public GalleryCardView(Context context) {
        this(context, null);
        this.context = context;
    }

    public GalleryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public GalleryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.initView(context);
    }


    private void initView(Context context) {
        this.inflate(context, R.layout.card_gallery, this);
    }

    /**
     * findViews must run first because bindData uses the pager and indicator that it looks up.
     */
    public void setItemData(NewsItem newsItem) {
        this.findViews();
        this.bindData(newsItem);
    }

    /**
     * A new item must be an OperationalBannerList, since it is cast to one. Binding the same item
     * again only restarts the timer, and the pending tick is removed first so that one tick stays
     * queued.
     */
    public void bindData(NewsItem newsItem) {
        if (newsItem != this.data) {
            this.pauseAutoScroll();
            this.data = (OperationalBannerList) newsItem;
            indicator.setTotalCount(data.getItemCount());
            indicator.setCurrentIndex(0);

            // A fresh adapter for each list makes the pager rebuild its pages. Starting at
            // count*100/2 (200 for 4 items) puts item 0 in the middle of the repeated range.
            viewPager.setAdapter(new GalleryPagerAdapter());
            viewPager.setOnPageChangeListener(pageChangeListener);
            viewPager.setCurrentItem(data.getItemCount() * 100 / 2);
            startAutoScroll();
        } else {
            this.pauseAutoScroll();
            startAutoScroll();
        }
    }

    @Override
    protected void findViews() {
        if (!this.viewsInitialized) {
            this.viewsInitialized = true;
            viewPager = (ViewPager) findViewById(R.id.pager);
            indicator = (IndicatorView) findViewById(R.id.indicator);
            indicator.setSize(5, 5);
            indicator.setInnerCircleHeight(5);
            indicator.setShape(1);
            indicator.setPadding(6);
            indicator.setAlignRight(true);
            // The active dot takes the current skin's secondary color; the other dots use
            // half-alpha white.
            indicator.setColors(ResourceUtil.resolveColor(SkinResources.getInstance().getSecondaryColor()),
                    getResources().getColor(R.color.half_alpha_white));
        }
    }

    private void startAutoScroll() {
        // Clearing pageChanged starts a new wait; if a page is selected before the tick fires,
        // that tick skips the move.
        if (!detached) {
            pageChanged = false;
            viewPager.postDelayed(autoScrollTask, 4500);
        }
    }

    public void pauseAutoScroll() {
        if (!detached) {
            viewPager.removeCallbacks(autoScrollTask);
        }
    }

    /**
     * The smooth setCurrentItem selects a page and so sets pageChanged, but startAutoScroll at the
     * end clears it again, so only selections made during the wait block the next step. Stepping
     * forward past the last virtual page wraps to 0, and the page listener then moves that to the
     * middle.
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
        // Re-arms whether or not the page moved; once the view is detached nothing is posted and
        // the loop ends.
        this.startAutoScroll();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.detached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
    }


    class GalleryPagerAdapter extends PagerAdapter {
        public GalleryPagerAdapter() {

        }

        @Override
        public int getCount() {
            // items are repeated 100 times so the pager can loop
            return data == null ? 0 : data.getItemCount() * 100;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are keyed by their own view because instantiateItem returns the view it adds.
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

            // An empty title hides both the title and its backdrop, so only the picture shows.
            if (TextUtils.isEmpty(item.title)) {
                bgImageView.setVisibility(View.INVISIBLE);
                titleTextView.setVisibility(View.INVISIBLE);
            } else {
                bgImageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(item.title);
            }

            // The item is read again from the current data at click time. When it is missing, the
            // trace exit still runs so that enter and exit stay paired.
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    final NewsItem newsItem = data.getItem(realPosition);
                    if (newsItem == null) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }

                    // Logs the card click and records the clickGalleryCard event, then opens
                    // NewsActivity with the doc id, impression id and log meta as extras.
                    RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
                    realtimeLogRequest.logCardClick(newsItem.docId, newsItem.source, newsItem.impId, newsItem.cardType);
                    realtimeLogRequest.dispatch();

                    ContentValues cv = new ContentValues();
                    cv.put("docId", newsItem.docId);
                    Analytics.onEvent(getContext(), "clickGalleryCard");
                    final Intent intent = new Intent(context, NewsActivity.class);
                    intent.putExtra("docid", newsItem.docId);
                    intent.putExtra("impid", newsItem.impId);
                    intent.putExtra("logmeta", newsItem.logMeta);
                    context.startActivity(intent);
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
