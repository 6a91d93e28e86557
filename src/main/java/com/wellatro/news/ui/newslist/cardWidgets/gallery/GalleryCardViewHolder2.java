/*
 * Shows a banner group as a horizontal, snapping carousel that looks endless and moves on by one
 * item every 4.5 seconds. bind builds a fresh adapter for a new group, waits until the first child
 * has been measured to learn the item width, then jumps near the middle of the list, lined up on
 * the first banner, and starts the timer. The shared handler runs autoScrollTask, which reposts
 * itself. Touch, recycling and attach/detach stop or restart it, and the paused flag keeps
 * startAutoScroll from scheduling while detached. A tap on a banner logs the click and opens the
 * article.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.ItemViewHolder3;
import unnamed.NewsItem;
import unnamed.OperationalBannerGroup;
import unnamed.PageEnumProvider;
import unnamed.Analytics;
import unnamed.RealtimeLogRequest;
import unnamed.StatEvent;

public class GalleryCardViewHolder2 extends ItemViewHolder3<OperationalBannerGroup> {
    private final RecyclerView recyclerView;
    /**
     * Built without a looper argument, so it uses the looper of the thread that creates the
     * holder. Every post and removal of autoScrollTask goes through this one instance.
     */
    private final Handler handler = new Handler();

    private OperationalBannerGroup card;
    private GalleryAdapter adapter;
    /**
     * Zero until the first child has been measured, then kept for the life of the holder. It is
     * used both as the auto-scroll distance and to centre the starting item.
     */
    private int itemWidth;

    public GalleryCardViewHolder2(ViewGroup parent) {
        super(parent, R.layout.card_gallery2);
        recyclerView = (RecyclerView) findView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Snaps the item nearest the centre into place after a drag or fling, which matches the
        // centred start offset used in bind.
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The timer is held while a finger is down and rearmed on release or cancel.
                // Returning false lets the RecyclerView still handle the gesture itself.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        startAutoScroll();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void bind(OperationalBannerGroup card) {
        // Compares references only. A different group object, even with the same content, gets a
        // new adapter and a new start position; the same object just has its timer restarted.
        if (card != this.card) {
            this.card = card;
            adapter = new GalleryAdapter(getContext());
            recyclerView.setAdapter(adapter);
            // Deferred to a posted message so a layout pass can run first and create the children
            // whose width is read below.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (itemWidth <= 0) {
                        if (recyclerView.getChildCount() > 0) {
                            itemWidth = recyclerView.getChildAt(0).getMeasuredWidth();
                        }
                        // No child has a width yet, so the same runnable is posted again and the
                        // check repeats on a later message.
                        if (itemWidth <= 0) {
                            recyclerView.post(this);
                            return;
                        }
                    }
                    // Start near the middle, aligned to the first banner, so the list can scroll both ways.
                    int pos = (adapter.getItemCount() >> 1);
                    // Example: the adapter count is Integer.MAX_VALUE, so 2147483647 >> 1 is
                    // 1073741823. With 5 banners, 1073741823 % 5 is 3, so pos becomes 1073741820,
                    // which getCardAt maps to banner 0. An offset of (width − itemWidth) / 2
                    // centres it; a 1080 px list with 900 px items gives 90.
                    pos -= pos % GalleryCardViewHolder2.this.card.getItemCount();
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(
                            pos, (recyclerView.getWidth() - itemWidth) >> 1);
                    startAutoScroll();
                }
            });
        } else {
            startAutoScroll();
        }
    }

    /**
     * Scrolls only when the list is idle, so it never interrupts a user fling. It always reposts
     * itself, so it keeps running until removeCallbacks cancels it.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.smoothScrollBy(itemWidth, 0);
            }
            handler.postDelayed(this, 4500);
        }
    };

    /**
     * Set on detach and cleared on attach. While true, startAutoScroll schedules nothing.
     */
    private boolean paused;

    private void startAutoScroll() {
        if (!paused) {
            // Removing first keeps at most one pending copy, so repeated calls from bind and
            // touch-up do not stack timers.
            stopAutoScroll();
            handler.postDelayed(autoScrollTask, 4500);
        }
    }

    /**
     * Cancels any pending task, whether the view is attached or not.
     */
    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // Stops the timer so a recycled holder does not keep scrolling a list it no longer shows.
        stopAutoScroll();
    }

    @Override
    protected void onAttached() {
        super.onAttached();
        paused = false;
        // The timer restarts only if a group has already been bound.
        if (card != null) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetached() {
        super.onDetached();
        // Only sets the flag, so later startAutoScroll calls do nothing until the holder is
        // attached again.
        paused = true;
    }

    class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final LayoutInflater inflater;

        GalleryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((GalleryItemHolder) holder, position);
        }

        public GalleryItemHolder createItemHolder(ViewGroup parent, int viewType) {
            return new GalleryItemHolder(inflater.inflate(R.layout.item_gallery2, parent, false));
        }

        public void bindItemHolder(GalleryItemHolder holder, int position) {
            holder.bindCard(getCardAt(position));
        }

        // Effectively endless list; positions wrap around the banners.
        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE positions, each mapped back to a real banner by getCardAt.
            return Integer.MAX_VALUE;
        }

        @Nullable
        private NewsItem getCardAt(int index) {
            // Maps an adapter position to a banner by modulo. With 5 banners, position 1073741822
            // gives banner 2. Returns null when no group is bound or the group is empty.
            return card == null || card.getItemCount() <= 0 ? null : card.getItem(index % card.getItemCount());
        }

        class GalleryItemHolder extends RecyclerView.ViewHolder {
            private final TextView titleView;
            private final YdNetworkImageView imageView;
            private final View backgroundView;

            GalleryItemHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.title);
                imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
                backgroundView = itemView.findViewById(R.id.img_background);
            }

            void bindCard(final NewsItem card) {
                // With an empty title, the title and its background strip are hidden together.
                // INVISIBLE keeps their layout space, so item heights stay the same.
                if (TextUtils.isEmpty(card.title)) {
                    backgroundView.setVisibility(View.INVISIBLE);
                    titleView.setVisibility(View.INVISIBLE);
                } else {
                    backgroundView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(card.title);
                }
                imageView.setImageUrl(card.imageUrl, 1, true);

                // Replaced on every bind, so the listener always captures the item now shown in
                // this recycled holder.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs the click as a realtime request and an analytics event, then opens
                        // NewsActivity with docid, impid and logmeta extras, then sends the stat
                        // event.
                        RealtimeLogRequest areq = new RealtimeLogRequest(null);
                        areq.logCardClick(card.docId, card.cardType, card.impId, card.sourceId);
                        areq.report();

                        ContentValues values = new ContentValues();
                        values.put("docId", card.docId);
                        Analytics.logEvent(getContext(), "clickGalleryCard");

                        Intent intent = new Intent(getContext(), NewsActivity.class);
                        intent.putExtra("docid", card.docId);
                        intent.putExtra("impid", card.impId);
                        intent.putExtra("logmeta", card.logMeta);
                        getContext().startActivity(intent);

                        // Stays 0 when the context does not implement PageEnumProvider.
                        int pageId = 0;
                        if (getContext() instanceof PageEnumProvider) {
                            pageId = ((PageEnumProvider) getContext()).getPageEnumId();
                        }
                        new StatEvent.StatEventBuilder(26)
                                .setPageId(pageId)
                                .setEventId(51)
                                .setSourceId(card.sourceId)
                                .setDocId(card.docId)
                                .addParam("dtype", "expanded")
                                .send();
                    }
                });
            }
        }
    }
}
