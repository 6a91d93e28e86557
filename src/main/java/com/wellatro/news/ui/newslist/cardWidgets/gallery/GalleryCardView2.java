/*
 * Shows an operational banner group as a horizontal, snapping carousel that scrolls itself by one
 * item every 4.5 seconds. bindData installs a CardAdapter that reports Integer.MAX_VALUE items and
 * maps each position onto the group by modulo. Once the first item is measured, it centers the
 * carousel on a position near the middle of that range. A handler task smooth-scrolls by one item
 * width when the list is idle and always posts itself again. Touching the list pauses the task,
 * and lifting the finger or attaching to the window restarts it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.RealtimeLogRequest;
import unnamed.NewsItem;
import unnamed.OperationalBannerGroup;
import unnamed.StatEvent;
import unnamed.PageEnumProvider;
import unnamed.Analytics;

public class GalleryCardView2
        extends NewsBaseCardView {

    private OperationalBannerGroup data;
    private RecyclerView recyclerView;
    /**
     * Owns the auto-scroll task; posting and removal both go through this one handler so that
     * removeCallbacks finds the same runnable.
     */
    private final Handler handler = new Handler();
    /**
     * Width of one carousel item, measured from the first laid-out child. It stays zero until
     * then, and it is the distance each auto-scroll step moves.
     */
    private int itemWidth;
    private boolean detached;
    private CardAdapter adapter;

    public GalleryCardView2(Context context) {
        this(context, null);
    }

    public GalleryCardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GalleryCardView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.card_gallery2, this);
    }

    public void setItemData(NewsItem newsItem) {
        findViews();
        bindData(newsItem);
    }

    public void bindData(NewsItem newsItem) {
        // Only a different item rebuilds the adapter and centers the list again; otherwise the
        // timer is just restarted.
        if (newsItem != card) {
            data = (OperationalBannerGroup) newsItem;
            adapter = new CardAdapter(getContext());
            recyclerView.setAdapter(adapter);
            // Posted so that it runs after layout. Until a child has a positive measured width, it
            // posts itself again and tries once more.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // wait until the first child is measured
                    if (itemWidth <= 0) {
                        if (recyclerView.getChildCount() > 0) {
                            itemWidth = recyclerView.getChildAt(0).getMeasuredWidth();
                        }
                        if (itemWidth <= 0) {
                            recyclerView.post(this);
                            return;
                        }
                    }
                    // base is the largest multiple of the item count that is not above half the
                    // total, so it shows item 0. With 5 items, 2147483647 >> 1 is 1073741823, and
                    // taking off its remainder 3 gives 1073741820. The offset (list width minus
                    // item width) / 2 centers that item; for example, it is 90 px for a 1080 px
                    // list and 900 px items.
                    final int totalCount = adapter.getItemCount();
                    final int base = (totalCount >> 1) - (totalCount >> 1) % data.getItemCount();
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(base,
                            (recyclerView.getWidth() - itemWidth) >> 1);
                    startAutoScroll();
                }
            });
        } else {
            startAutoScroll();
        }
    }

    @Override
    protected void findViews() {
        if (!viewsInitialized) {
            viewsInitialized = true;
            recyclerView = (RecyclerView) findViewById(R.id.list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The snap helper settles each fling or smooth scroll with one item centered.
            new LinearSnapHelper().attachToRecyclerView(recyclerView);
            // Pauses while a finger is down or moving, and restarts on release or cancel.
            // Returning false leaves the touch to the RecyclerView, so dragging and snapping still
            // work.
            recyclerView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_DOWN:
                            pauseAutoScroll();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            startAutoScroll();
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Removes any pending task before posting, so at most one is queued however often this is
     * called.
     */
    private void startAutoScroll() {
        if (!detached) {
            pauseAutoScroll();
            handler.postDelayed(autoScrollTask, 4500);
        }
    }

    public void pauseAutoScroll() {
        if (!detached) {
            handler.removeCallbacks(autoScrollTask);
        }
    }

    /**
     * Skips the move while a drag or settle is under way but always posts itself again, so the
     * loop ends only when its callbacks are removed.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // Moving by exactly one item width lets the snap helper finish on the next item.
                recyclerView.smoothScrollBy(itemWidth, 0);
            }
            handler.postDelayed(this, 4500);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        // adapter is set only in bindData, so attaching before any bind does not start the loop.
        if (adapter != null) {
            startAutoScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removed before detached is set, because pauseAutoScroll does nothing once the flag is
        // true.
        handler.removeCallbacks(autoScrollTask);
        detached = true;
    }

    class CardAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;

        CardAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((ItemViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // effectively endless list, positions wrap around the data
            return Integer.MAX_VALUE;
        }

        public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(inflater.inflate(R.layout.item_gallery2, parent, false));
        }

        public void bindItemHolder(ItemViewHolder holder, int position) {
            holder.bind(getItemData(position));
        }

        /**
         * Returns null when no group is bound or the group is empty. Otherwise it takes position
         * modulo the group size, so position 7 with 5 items gives item 2.
         */
        @Nullable
        private NewsItem getItemData(int position) {
            if (data != null && data.getItemCount() > 0) {
                return data.getItem(position % data.getItemCount());
            }
            return null;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private final TextView titleView;
            private final YdNetworkImageView imageView;
            private final View backgroundView;

            ItemViewHolder(View view) {
                super(view);
                titleView = ((TextView) view.findViewById(R.id.title));
                imageView = ((YdNetworkImageView) view.findViewById(R.id.image));
                backgroundView = view.findViewById(R.id.img_background);
            }

            void bind(final NewsItem item) {
                // An empty title hides both the title and its backdrop, so only the image shows.
                if (TextUtils.isEmpty(item.title)) {
                    backgroundView.setVisibility(View.INVISIBLE);
                    titleView.setVisibility(View.INVISIBLE);
                } else {
                    backgroundView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(item.title);
                }
                imageView.setImageUrl(item.imageUrl, 1, true);

                // The listener captures the bound item, so a click reports the item this holder
                // showed when it was last bound.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // Logs the card click and records the clickGalleryCard event, opens
                        // NewsActivity with the doc id, impression id and log meta, and then
                        // submits a stat event tagged with card type 51 and dtype expanded.
                        RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
                        realtimeLogRequest.logCardClick(item.docId, item.source, item.impId, item.cardType);
                        realtimeLogRequest.dispatch();

                        new ContentValues().put("docId", item.docId);
                        Analytics.onEvent(getContext(), "clickGalleryCard");
                        final Intent i = new Intent(getContext(), NewsActivity.class);
                        i.putExtra("docid", item.docId);
                        i.putExtra("impid", item.impId);
                        i.putExtra("logmeta", item.logMeta);
                        getContext().startActivity(i);
                        // The page id comes from the hosting context only when that context
                        // implements PageEnumProvider; otherwise 0 is sent.
                        int nLPageType = 0;
                        if (getContext() instanceof PageEnumProvider) {
                            nLPageType = ((PageEnumProvider) getContext()).getPageEnumId();
                        }
                        new StatEvent
                                .StatEventBuilder(26)
                                .page(nLPageType)
                                .cardType(51)
                                .cType(item.cardType)
                                .docId(item.docId)
                                .addExtra("dtype", "expanded")
                                .submit();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
    }
}
