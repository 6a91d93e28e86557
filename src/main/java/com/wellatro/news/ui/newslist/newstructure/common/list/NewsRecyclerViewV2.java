/*
 * RecyclerView version of the news list, implementing ScrollableView on top of the
 * refresh-with-footer recycler. One internal RecyclerView scroll listener forwards state changes
 * and scroll deltas to the registered ScrollableView callbacks. With each event it computes the
 * first and last visible positions from whichever layout manager is set. A
 * RecyclerViewScrollListener built with the image download network stats is added as the first
 * callback during construction. Header count is always 0, and smoothScrollToPositionFromTop does
 * nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelAdapter;
import unnamed.ImageDownloadManager;
import unnamed.NewsListConfig;
import unnamed.RecyclerViewScrollListener;
import unnamed.ScrollableView;

public class NewsRecyclerViewV2 extends RefreshWithFooterRecyclerView implements ScrollableView {

    /**
     * Callbacks list created on first add; null means none registered.
     */
    private List<ScrollableView.OnScrollListener> scrollCallbacks;

    public NewsRecyclerViewV2(Context context) {
        super(context);
        setupRecyclerView();
    }

    public NewsRecyclerViewV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupRecyclerView();
    }

    public NewsRecyclerViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        setAnimationCacheEnabled(false);
        setBackgroundResource(0);
        setDrawingCacheBackgroundColor(0);
        setFocusable(true);

        // This resolves to RecyclerView's own addOnScrollListener because the argument is a
        // RecyclerView.OnScrollListener, not the ScrollableView overload below.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (scrollCallbacks != null) {
                    for (int i = scrollCallbacks.size() - 1; i >= 0; i--) {
                        // newState is passed through unchanged: RecyclerView's idle, dragging and
                        // settling states are already 0, 1 and 2.
                        scrollCallbacks.get(i).onScrollStateChanged(NewsRecyclerViewV2.this, newState);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (scrollCallbacks != null) {
                    for (int i = scrollCallbacks.size() - 1; i >= 0; i--) {
                        // Here the second and third arguments are the first and last visible
                        // positions, the total is -1, and dx and dy are real deltas. Both
                        // positions are recomputed for every callback on every scroll event.
                        scrollCallbacks.get(i).onScrolled(NewsRecyclerViewV2.this, getFirstVisiblePos(), getLastVisiblePos(), -1, dx, dy);
                    }
                }
            }
        });

        // Added during construction, so it is the first callback and, with reverse dispatch, the
        // last one notified.
        addOnScrollListener(new RecyclerViewScrollListener(new NewsListConfig(ImageDownloadManager.getInstance().getNetworkStats(), false, true)));
    }

    @Override
    public void addOnScrollListener(ScrollableView.OnScrollListener l) {
        if (scrollCallbacks == null) {
            scrollCallbacks = new ArrayList<>();
        }
        scrollCallbacks.add(l);
    }

    @Override
    public void removeOnScrollListener(ScrollableView.OnScrollListener l) {
        if (scrollCallbacks != null) {
            scrollCallbacks.remove(l);
        }
    }

    @Override
    public void smoothScrollToPositionFromTop(int pos, int height) {
        // Intentionally a no-op.
    }

    @Override
    public int getFirstVisiblePos() {
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Stays -1 when no layout manager is set or its type matches none of the checks.
        int firstVisibleItem = -1;
        // GridLayoutManager is a subclass of LinearLayoutManager, so grids are answered by this
        // first check.
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // One entry per span, and the first span's value is returned, not the smallest. For
            // example, spans reporting [3, 2] give 3.
            int[] firstPos = new int[((StaggeredGridLayoutManager)layoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(firstPos);
            firstVisibleItem = firstPos[0];
        }
        return firstVisibleItem;
    }

    @Override
    public int getLastVisiblePos() {
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Stays -1 with no layout manager or an unmatched type.
        int lastVisibleItem = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPos = new int[((StaggeredGridLayoutManager)layoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPos);
            // Takes the last span's value, not the largest; [5, 6, 4] gives 4.
            lastVisibleItem = lastPos[lastPos.length - 1];
        }
        return lastVisibleItem;
    }

    @Override
    public int getHeaderCounts() {
        // No header views are counted, so callers apply no header offset to positions.
        return 0;
    }

    public void setNewsAdapter(ChannelAdapter adapter) {
        // The ChannelAdapter must also be a RecyclerView.Adapter, or the cast throws
        // ClassCastException.
        setAdapter((Adapter) adapter);
        adapter.addScrollListener(this);
    }

    public void setNewsLayoutManager(RecyclerView.LayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    public void setNewsItemAnimator(@Nullable RecyclerView.ItemAnimator animator) {
        setItemAnimator(animator);
    }

    public void addDecoration(@Nullable RecyclerView.ItemDecoration decoration) {
        // A null decoration is ignored instead of being passed on.
        if (decoration != null) {
            addItemDecoration(decoration);
        }
    }

    @Override
    public void show() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void hide() {
        // Requires a layout manager to be set before hide is called.
        getLayoutManager().scrollToPosition(0);
    }

    @Override
    public View getView() {
        return this;
    }
}
