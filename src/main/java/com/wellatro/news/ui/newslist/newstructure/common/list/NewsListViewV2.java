/*
 * ListView for the news feed that implements ScrollableView by passing its own scroll events on to
 * two listener lists. Setup removes dividers, background and cache colors, then installs one
 * internal AbsListView listener through super.setOnScrollListener. setOnScrollListener is
 * overridden to append to a list, so callers never replace that internal listener. The internal
 * listener turns scroll states into 0/1/2 for ScrollableView callbacks, passes the raw events to
 * AbsListView listeners, and hides the soft keyboard when a touch scroll starts. setNewsAdapter
 * sets the adapter and registers this view with it.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbsListViewScrollListener;
import unnamed.ChannelView;
import unnamed.ImageDownloadManager;
import unnamed.NewsListConfig;
import unnamed.ScrollableView;

public class NewsListViewV2 extends ListView implements ScrollableView {
    /**
     * ScrollableView callbacks, created on the first add; null means none have been registered.
     */
    private List<ScrollableView.OnScrollListener> scrollCallbacks;
    /**
     * Plain AbsListView listeners collected by the overridden setOnScrollListener, also created on
     * first use.
     */
    private List<AbsListView.OnScrollListener> scrollListeners;

    public NewsListViewV2(Context context) {
        super(context);
        setupListView();
    }

    public NewsListViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListView();
    }

    public NewsListViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupListView();
    }

    private void setupListView() {
        setDivider(null);
        setDividerHeight(0);
        setFooterDividersEnabled(false);
        setHeaderDividersEnabled(false);
        setAnimationCacheEnabled(false);
        setBackgroundResource(0);
        setDrawingCacheBackgroundColor(0);
        setCacheColorHint(0);
        setFocusable(true);

        // This must go through super: the overridden setOnScrollListener only appends to
        // scrollListeners and would never register this dispatcher with the ListView.
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Map the list's scroll state to the callback status; dragging also hides the keyboard.
                int status;
                // Mapping: idle gives 0, touch scroll gives 1, fling gives 2, and any other state
                // gives 0. For example, a fling reaches callbacks as status 2, while AbsListView
                // listeners still get the raw state.
                if (scrollState == SCROLL_STATE_IDLE) {
                    status = 0;
                } else if (scrollState == SCROLL_STATE_FLING) {
                    status = 2;
                } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    status = 1;
                    hideKeyboard();
                    // Taking focus works because setup made the list focusable.
                    NewsListViewV2.this.requestFocus();
                } else {
                    status = 0;
                }
                if (scrollCallbacks != null) {
                    // Iterating from the end lets a callback remove itself during dispatch without
                    // skipping the next entry.
                    for (int i = scrollCallbacks.size() - 1; i >= 0; i--) {
                        scrollCallbacks.get(i).onScrollStateChanged(NewsListViewV2.this, status);
                    }
                }
                if (scrollListeners != null) {
                    for (int i = scrollListeners.size() - 1; i >= 0; i--) {
                        scrollListeners.get(i).onScrollStateChanged(view, scrollState);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollCallbacks != null) {
                    for (int i = scrollCallbacks.size() - 1; i >= 0; i--) {
                        // The second and third arguments are first visible item and visible count,
                        // and the last two are -1. The RecyclerView version passes last visible
                        // position, dx and dy in those places instead.
                        scrollCallbacks.get(i).onScrolled(NewsListViewV2.this, firstVisibleItem, visibleItemCount, totalItemCount, -1, -1);
                    }
                }
                if (scrollListeners != null) {
                    for (int i = scrollListeners.size() - 1; i >= 0; i--) {
                        scrollListeners.get(i).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                }
            }

            private void hideKeyboard() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
        });

        // Added during construction, so it is the first entry in scrollCallbacks and, because
        // dispatch runs in reverse, the last one notified.
        addOnScrollListener(new AbsListViewScrollListener(new NewsListConfig(ImageDownloadManager.getInstance().getNetworkStats(), false, true)));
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
    public int getFirstVisiblePos() {
        return getFirstVisiblePosition();
    }

    @Override
    public int getLastVisiblePos() {
        return getLastVisiblePosition();
    }

    @Override
    public int getHeaderCounts() {
        return getHeaderViewsCount();
    }

    public void setNewsAdapter(ChannelView adapter) {
        // The ChannelView must also be a ListAdapter, or the cast throws ClassCastException.
        setAdapter((ListAdapter) adapter);
        adapter.addScrollListener(this);
    }

    @Override
    public void show() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void hide() {
        // Hiding resets the list to its first row.
        setSelection(0);
    }

    @Override
    public ListView getView() {
        return this;
    }

    /**
     * Appends instead of replacing, so repeated calls pile up listeners, and this method offers no
     * way to remove one.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
        }
        scrollListeners.add(l);
    }
}
