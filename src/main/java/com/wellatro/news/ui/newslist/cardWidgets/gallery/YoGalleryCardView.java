/*
 * Custom card view that shows an operation card list as a horizontal, page-snapping carousel with
 * a dot indicator. setItemData sets up the child views once, then bindData installs a new adapter
 * for a new list. For two or more items it waits for the first child's width, jumps near the
 * middle of an endless range and starts a 4.5-second auto-advance timer. autoScrollTask and the
 * scroll listener move the indicator to the first visible position modulo the list size, while the
 * touch listener and window attach/detach stop or restart the timer through the paused flag. A tap
 * opens either a web page or an article.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.widgets.IndicatorView;

import unnamed.IconResolver;
import unnamed.NewsItem;
import unnamed.OperationCardList;
import unnamed.ResourceUtil;
import unnamed.SkinResources;

public class YoGalleryCardView extends NewsBaseCardView {

    private final Handler handler = new Handler();
    /**
     * Holds the bound list after the cast in bindData. Its reference is compared to decide whether
     * a new adapter is needed.
     */
    private OperationCardList galleryData;
    private YoGalleryAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private IndicatorView indicator;
    private int itemWidth;

    /**
     * Overwritten on every bind and passed to NewsActivity when an item with a docid is tapped.
     */
    private int sourceType;

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // The indicator is set before scrolling, to the item the scroll will land on. For
                // example, first visible position 7 with 3 items gives (7 + 1) % 3 = 2.
                if (indicator != null && layoutManager != null && galleryData != null && galleryData.items != null) {
                    indicator.setCurrentIndex((layoutManager.findFirstVisibleItemPosition() + 1) % galleryData.items.size());
                }
                recyclerView.smoothScrollBy(itemWidth, 0);
            }
            handler.postDelayed(this, 4500);
        }
    };

    public YoGalleryCardView(Context context) {
        this(context, null);
    }

    public YoGalleryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public YoGalleryCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // Inflated with this view as root, so the layout's children are added directly to the
        // card.
        LayoutInflater.from(context).inflate(R.layout.card_yo_gallery, this);
    }

    public void setItemData(NewsItem nd, int sourceType) {
        // findViews must run before bindData, because bindData uses recyclerView and indicator.
        findViews();
        bindData(nd, sourceType);
    }

    public void bindData(NewsItem nd, int sourceType) {
        this.sourceType = sourceType;
        // nd must be an OperationCardList, or the cast throws. The same reference skips rebuilding
        // and only restarts the timer.
        if (nd != galleryData) {
            galleryData = (OperationCardList)nd;
            adapter = new YoGalleryAdapter(getContext());
            recyclerView.setAdapter(adapter);
            // Null or single-item lists skip centring and never start the timer. The adapter then
            // reports their real size instead of an endless range.
            if (galleryData.items != null && galleryData.items.size() > 1) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (itemWidth <= 0) {
                            if (recyclerView.getChildCount() > 0) {
                                itemWidth = recyclerView.getChildAt(0).getMeasuredWidth();
                            }
                            if (itemWidth <= 0) {
                                recyclerView.post(this);
                                return;
                            }
                        }

                        // Start near the middle, aligned to the first item, so the list can scroll both ways.
                        int pos = (adapter.getItemCount() >> 1);
                        // Example with 4 items: 1073741823 % 4 is 3, so pos becomes 1073741820,
                        // which is divisible by 4 and maps to item 0.
                        pos -= pos % galleryData.items.size();
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(
                                pos, (recyclerView.getWidth() - itemWidth) >> 1);
                        startAutoScroll();
                    }
                });
            }
            // Reset to index 0, because the start position chosen above maps to the first item.
            indicator.setTotalCount(galleryData.items == null ? 0 : galleryData.items.size());
            indicator.setCurrentIndex(0);
        } else {
            startAutoScroll();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void findViews() {
        // The guard makes listeners get added once. Without it, each setItemData would add another
        // scroll listener.
        if(!viewsInitialized) {
            viewsInitialized = true;
            recyclerView = (RecyclerView) findViewById(R.id.list);
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // PagerSnapHelper moves at most one item per fling and snaps it to the centre.
            PagerSnapHelper helper = new PagerSnapHelper();
            helper.attachToRecyclerView(recyclerView);
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Same hold-and-rearm handling as the timer expects: stopped while touched,
                    // restarted on release or cancel, and false so scrolling still works.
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
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                // Set by onScrolled, so the indicator updates only when the list goes idle after
                // real movement, not on a state change with no motion.
                private boolean scrolled = false;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                        scrolled = false;
                        if (indicator != null && layoutManager != null && galleryData != null && galleryData.items != null) {
                            int pos = layoutManager.findFirstVisibleItemPosition();
                            // Example: first visible position 10 with 4 items gives index 2.
                            pos %= galleryData.items.size();
                            indicator.setCurrentIndex(pos);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    scrolled = true;
                }
            });
            indicator = (IndicatorView) findViewById(R.id.indicator);
            indicator.setSize(5, 5);
            indicator.setInnerCircleHeight(5);
            indicator.setShape(1);
            indicator.setPadding(6);
            indicator.setAlignRight(true);
            indicator.setColors(ResourceUtil.toColorList(SkinResources.getInstance().getSecondaryColor()), getResources().getColor(R.color.half_alpha_white));
        }
    }

    private boolean paused;

    private void startAutoScroll() {
        // Needs galleryData to be non-null, since it reads items directly. Lists of one item or
        // fewer never schedule the timer.
        if (!paused && galleryData.items != null && galleryData.items.size() > 1) {
            stopAutoScroll();
            handler.postDelayed(autoScrollTask, 4500);
        }
    }

    public void stopAutoScroll() {
        // Does nothing while paused. That is why detaching removes the task directly instead of
        // calling this method.
        if (!paused) {
            handler.removeCallbacks(autoScrollTask);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        paused = false;
        if (galleryData != null) {
            startAutoScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removed before paused is set, so the pending task is cancelled whatever state
        // stopAutoScroll would see.
        handler.removeCallbacks(autoScrollTask);
        paused = true;
    }

    private void loadImage(YdNetworkImageView imageView, String url, int visibilityWhenEmpty, String downloadFp) {
        if (imageView != null) {
            // An empty or null URL hides the image with GONE, so it takes no space.
            if (TextUtils.isEmpty(url)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                // Only URLs starting with "http:" take this branch, where icon URLs are first
                // rewritten by IconResolver. "https:" and other URLs go to the else branch, which
                // passes false as the last argument.
                if (url.startsWith("http:")) {
                    if (IconResolver.isIconUrl(url)) {
                        url = IconResolver.resolve(url, true, null, visibilityWhenEmpty, downloadFp);
                    }
                    imageView.setImageUrl(url, visibilityWhenEmpty, true);
                } else {
                    imageView.setImageUrl(url, visibilityWhenEmpty, false);
                }
            }
        }
    }

    class YoGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final LayoutInflater inflater;

        YoGalleryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((YoGalleryItemHolder) holder, position);
        }

        public YoGalleryItemHolder createItemHolder(ViewGroup parent, int viewType) {
            return new YoGalleryItemHolder(inflater.inflate(R.layout.card_yo_gallery_item, parent, false));
        }

        public void bindItemHolder(YoGalleryItemHolder holder, int position) {
            holder.bindCard(getCardAt(position), position);
        }

        // A single item is shown as is; more items loop endlessly.
        @Override
        public int getItemCount() {
            // No list bound gives Integer.MAX_VALUE. A null items list gives 0, a single item
            // gives 1, and an empty list gives 0. Two or more items give the endless count.
            if (galleryData != null && (galleryData.items == null || galleryData.items.size() <= 1)) {
                return galleryData.items == null ? 0 : galleryData.items.size();
            } else
                return Integer.MAX_VALUE;
        }

        @Nullable
        private OperationCardList.OperationItem getCardAt(int index) {
            // Wraps the position by modulo. Position 1073741821 with 4 items gives item 1. Returns
            // null when no list is bound or it is empty.
            return galleryData == null || galleryData.items.size() <= 0 ? null : galleryData.items.get(index % galleryData.items.size());
        }

        class YoGalleryItemHolder extends RecyclerView.ViewHolder {
            private final TextView titleView;
            private final YdNetworkImageView imageView;
            private final View backgroundView;

            YoGalleryItemHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.title);
                imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
                backgroundView = itemView.findViewById(R.id.img_background);
            }

            void bindCard(final OperationCardList.OperationItem card, final int position) {
                // A null item leaves this holder's views and click listener as they were from its
                // last bind.
                if (card != null) {
                    if (TextUtils.isEmpty(card.operationalTitle)) {
                        backgroundView.setVisibility(View.INVISIBLE);
                        titleView.setVisibility(View.INVISIBLE);
                    } else {
                        backgroundView.setVisibility(View.VISIBLE);
                        titleView.setVisibility(View.VISIBLE);
                        titleView.setText(card.operationalTitle);
                    }
                    // The image is passed 0 for visibilityWhenEmpty and an empty download value.
                    loadImage(imageView, card.operationalImage, 0, "");

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // jumpUrl takes priority and opens the web activity. Otherwise docid
                            // opens the article. If both are empty, the tap does nothing.
                            if (!TextUtils.isEmpty(card.jumpUrl)) {
                                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                                intent.putExtra("url", card.jumpUrl);
                                getContext().startActivity(intent);
                            } else if (!TextUtils.isEmpty(card.docid)) {
                                // Builds a minimal NewsItem that carries the item's docid together
                                // with the list-level impId and logMeta.
                                NewsItem nd = new NewsItem();
                                nd.docId = card.docid;
                                nd.impId = galleryData.impId;
                                nd.logMeta = galleryData.logMeta;
                                Intent intent = new Intent(YoGalleryCardView.this.getContext(), NewsActivity.class);
                                intent.putExtra("newsData", nd);
                                intent.putExtra("source_type", sourceType);
                                YoGalleryCardView.this.getContext().startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }

}
