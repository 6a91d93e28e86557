/*
 * Adds exposure reporting and scroll tracking for search results to the keyword base. Each refresh
 * or next-page load sets the SearchTraceUtil dirty flag, delegates to the base, then calls
 * updateList. updateList reports every adapter item below getListPosition together with the last
 * visible position. destroy reports once more when the owner has more items and then disposes the
 * reporter. owner, dataSource and layoutInfo are read without null checks, so they must be set
 * before loads, errors or destroy.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.arch.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ChannelAdapter;
import unnamed.ResetStateAction;
import unnamed.ExposureReporter;
import unnamed.Document;
import unnamed.LoadMoreTracker;
import unnamed.ScrollableView;
import unnamed.SearchChannelFragment;
import unnamed.SearchTraceUtil;
import unnamed.RefreshStateAction;

public class SearchChannelPresenter extends BaseKeywordChannelPresenter implements ISearchChannelPresenter {

    private final LoadMoreTracker scrollRecorder;
    private ExposureReporter listHelper;
    private SearchChannelFragment owner;

    protected ChannelAdapter dataSource;
    protected ScrollableView layoutInfo;

    public SearchChannelPresenter(Document context,
                                  KeywordRefreshPresenter presenter,
                                  RefreshStateAction createHelper,
                                  ResetStateAction destroyHelper,
                                  ExposureReporter report,
                                  LoadMoreTracker scrollRecorder) {
        super(context, presenter, createHelper, destroyHelper);
        this.scrollRecorder = scrollRecorder;
        this.listHelper = report;
    }

    public void setOwner(SearchChannelFragment owner) {
        super.setListener(owner);
        this.owner = owner;
    }

    @Override
    public void loadMore() {
        // Only enables the reporter; the base page reload is reached through refreshPage instead.
        listHelper.enable();
    }

    public void refreshPage() {
        super.loadMore();
    }

    @Override
    public void onRefresh() {
        // Set before delegating, so the flag is already true when the base request starts.
        SearchTraceUtil.getInstance().setDirty(true);
        super.onRefresh();
        // Reports the adapter as it stands when the base call returns; whether new data is
        // included depends on whether that call completes synchronously.
        updateList();
    }

    @Override
    public void onLoadMore() {
        SearchTraceUtil.getInstance().setDirty(true);
        super.onLoadMore();
        updateList();
    }

    @Override
    public void destroy() {
        super.destroy();
        // The final report is sent only when the owner still has more items to load.
        if (owner.hasMore()) {
            updateList();
        }
        // Disposed last, after the optional final report that still uses it.
        listHelper.dispose();
    }

    @Override
    public LifecycleOwner getLifecycle() {
        return owner;
    }

    @Override
    public void onRequestError(Throwable e) {
        super.onRequestError(e);
        if (e instanceof ApiException) {
            // The exception's description becomes the error message; other exception types leave
            // the owner's message unchanged.
            String errorCode = ((ApiException) e).getDescription();
            owner.setErrorMessage(errorCode);
        }
    }

    public void recordScrollPosition(int firstPos, int lastPos) {
        // Forwards the visible range unchanged to the tracker.
        scrollRecorder.onPositionChanged(firstPos, lastPos);
    }

    public void updateList() {
        List<Object> exposureList = new ArrayList<>();
        // Collects items 0 to getListPosition minus one; for a position of 3 that is items 0, 1
        // and 2, and a position of 0 reports an empty list.
        for (int i = 0; i < dataSource.getListPosition(); i++) {
            exposureList.add(dataSource.getListItem(i));
        }
        // Arguments go in the order last visible position, item count, items.
        listHelper.reportExposure(layoutInfo.getLastVisiblePos(), dataSource.getListPosition(), exposureList);
    }

    public void setDataSource(ChannelAdapter dataSource) {
        this.dataSource = dataSource;
    }

    public void setLayoutInfo(ScrollableView layoutInfo) {
        this.layoutInfo = layoutInfo;
    }
}
