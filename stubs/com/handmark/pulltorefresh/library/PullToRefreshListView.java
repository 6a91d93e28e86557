package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the pull-to-refresh list of the handmark pull-to-refresh library (not served by a
 * registry): a ListView under the pull header, whose row 0 is the library's header row. Scroll
 * listeners are kept by tag, and every one of them hears the list's scrolling.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private final Map<String, AbsListView.OnScrollListener> scrollListeners = new LinkedHashMap<>();

    public PullToRefreshListView(Context context) {
        super(context);
        relayScrolls();
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        relayScrolls();
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        // As in the library, the list's first row is a header of its own (where the library keeps
        // its loading layout), so the rows of the adapter count from position 1.
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    /**
     * Set once the listeners' map exists (the list is made in the base constructor, and setting a
     * scroll listener reports a first scroll at once).
     */
    private void relayScrolls() {
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                for (AbsListView.OnScrollListener l : scrollListeners.values()) {
                    l.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                for (AbsListView.OnScrollListener l : scrollListeners.values()) {
                    l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    protected boolean isReadyForPull() {
        ListView listView = getRefreshableView();
        return listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void addOnScrollListener(String tag, AbsListView.OnScrollListener listener) {
        scrollListeners.put(tag, listener);
    }
}
