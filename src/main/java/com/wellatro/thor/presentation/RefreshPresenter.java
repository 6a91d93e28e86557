/*
 * Drives a RefreshView from up to four loaders: header data, the main list request, load-more
 * pages and extra items. Each load call runs a loader with a new inner observer, and its callbacks
 * route back into the on… handlers, which update the view and then notify the registered listener
 * sets. attachView must run first, because it stores the view, registers this presenter with it
 * and binds each non-null loader to the view's lifecycle. Two flags are shared across callbacks:
 * firstLoad blanks the tip of the first response, and pendingRefresh defers a refresh asked for
 * while the list is empty. destroy disposes the loaders and clears the callback and the data,
 * request, response and state-change listener sets.
 */
package com.wellatro.thor.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.cleanmvp.IPresenter;

import io.reactivex.observers.DisposableObserver;

import java.util.HashSet;
import java.util.Set;

import unnamed.ApiException;
import unnamed.BaseApiException;
import unnamed.CancelException;
import unnamed.DefaultApiException;
import unnamed.FetchRequest;
import unnamed.GlobalFlags2;
import unnamed.ItemResponse;
import unnamed.ItemsResult;
import unnamed.LegacyException;
import unnamed.PagedItemList;
import unnamed.RefreshRequest;
import unnamed.RefreshState;
import unnamed.SearchRequest2;
import unnamed.TransformedItemLoader;
import unnamed.TransformedPageLoader;
import unnamed.TransformedRequestLoader;
import unnamed.TransformedSearchLoader;

public class RefreshPresenter<
        Item,
        Request extends SearchRequest2,
        Response extends ItemResponse<Item>
        > implements
        IPresenter {
    /**
     * Set by attachView. Every load method and every callback dereferences it, so attachView must
     * come before any of them.
     */
    private RefreshView<Item> view;
    /**
     * Receives the pull-to-refresh and load-more events that the view forwards through onRefresh
     * and notifyLoadMore. It is set to null on destroy.
     */
    @Nullable
    private RefreshCallback listener;
    /**
     * The listener sets start as null and are created lazily, with capacity 2, by the add methods.
     * Because they are sets, adding an equal listener twice registers it once.
     */
    private Set<DataListener<Item>> dataListeners;
    private Set<RequestListener<Item, Response>> requestListeners;
    private Set<ResponseListener<Item, Response>> responseListeners;
    private Set<StateChangeListener> stateChangeListeners;
    private Set<ExtraDataListener<Item>> extraDataListeners;
    /**
     * Request for the extra loader. It is created on the first loadExtra and reused by every later
     * call.
     */
    private RefreshRequest extraParams;
    /**
     * Stays true until the first header data or the first main response arrives. While it is true,
     * onRequestSuccess clears the response message so that no tip shows.
     */
    private boolean firstLoad = true;
    /**
     * Set when requestRefresh finds the list empty. onDataLoaded consumes it.
     */
    private boolean pendingRefresh = false;
    @Nullable
    private TransformedPageLoader<Item> headerProvider;
    private TransformedSearchLoader<Item, Request, Response> dataProvider;
    @Nullable
    private TransformedRequestLoader<Item, Request, Response> loadMoreProvider;
    @Nullable
    private TransformedItemLoader<Item> extraProvider;

    /**
     * Only dataProvider is required. The other three loaders may be null, and the load method for
     * a null loader then does nothing.
     */
    public RefreshPresenter(
            @Nullable TransformedPageLoader<Item> headerProvider,
            @NonNull TransformedSearchLoader<Item, Request, Response> dataProvider,
            @Nullable TransformedRequestLoader<Item, Request, Response> loadMoreProvider,
            @Nullable TransformedItemLoader<Item> extraProvider) {
        this.headerProvider = headerProvider;
        this.dataProvider = dataProvider;
        this.loadMoreProvider = loadMoreProvider;
        this.extraProvider = extraProvider;
    }

    public final void attachView(RefreshView<Item> view) {
        this.view = view;
        // setPresenter adds this presenter as an observer of the view's lifecycle registry.
        view.setPresenter(this);

        //加载header
        if (headerProvider != null) {
            this.headerProvider.bindLifecycle(view);
        }

        //加载第一列表数据
        this.dataProvider.bindLifecycle(view);

        //加载加载更多数据
        if (loadMoreProvider != null) {
            this.loadMoreProvider.bindLifecycle(view);
        }
        if (extraProvider != null) {
            extraProvider.bindLifecycle(view);
        }
    }

    public final void loadHeaderData(FetchRequest request) {
        if (this.headerProvider != null) {
            // The loading overlay is shown before the request runs. onDataLoaded and onDataError
            // hide it again.
            view.showLoading();
            this.headerProvider.execute(request, new DataObserver());
        }
    }

    public final void requestRefresh() {
        // When the list is empty, the refresh is deferred by setting pendingRefresh, and
        // onDataLoaded calls this method again. Otherwise the view starts a manual refresh.
        if (view.isEmpty()) {
            pendingRefresh = true;
        } else {
            this.view.refreshData();
        }
    }

    public final void loadPage(Request request) {
        this.requestData(request);
    }

    public final void reloadPage(Request request) {
        // Hides any error in the empty view and shows the loading overlay, then runs the same
        // request path as loadPage.
        view.updateEmptyView();
        this.view.showLoading();
        this.requestData(request);
    }

    public final void requestData(Request request) {
        // Each call gets a new RequestObserver, whose onNext goes to onRequestSuccess and whose
        // onError goes to onRequestError.
        this.dataProvider.execute(request, new RequestObserver());
    }

    public final void loadMore(Request request) {
        if (loadMoreProvider != null) {
            this.loadMoreProvider.execute(request, new LoadMoreObserver());
        }
    }

    public final void loadExtra() {
        if (extraProvider != null) {
            // Created once here and reused by every later loadExtra.
            if (extraParams == null) {
                extraParams = new RefreshRequest();
            }
            extraProvider.execute(extraParams, new ExtraObserver());
        }
    }

    public final void setRefreshHeader(IRefreshHeaderPresenter.IView header) {
        view.setRefreshHeader(header);
    }

    /**
     * The view calls this on every state change of the refresh layout. It passes the old and new
     * state to each state-change listener.
     */
    final void onStateChanged(RefreshState oldState, RefreshState newState) {
        if (stateChangeListeners != null) {
            for (StateChangeListener listener : stateChangeListeners) {
                listener.onStateChanged(oldState, newState);
            }
        }
    }

    final void onDataLoaded(PagedItemList<Item> items) {
        view.showContent();
        view.hideLoading();
        view.updateEmptyView();
        // Clearing firstLoad here means that the next main response keeps its message as a tip.
        firstLoad = false;
        view.refreshItems(items.items);
        // Example: requestRefresh on an empty list sets the flag. When header data arrives, the
        // flag is cleared first and requestRefresh runs again. That call defers once more if the
        // list still reports empty, which can happen when refreshItems was posted and has not run
        // yet.
        if (pendingRefresh) {
            pendingRefresh = false;
            requestRefresh();
        }
        if (dataListeners != null) {
            for (DataListener<Item> listener : dataListeners) {
                // Null entries are skipped in this loop, unlike in the other listener loops.
                if (listener != null) {
                    listener.onDataLoaded(items);
                }
            }
        }
    }

    final void onDataError(Throwable throwable) {
        view.hideLoading();
        // A stack trace prints only when GlobalFlags2.enabled is set and the error is neither a
        // CancelException nor an ApiException.
        if (GlobalFlags2.enabled && isReportable(throwable)) {
            throwable.printStackTrace();
        }
        if (dataListeners != null) {
            for (DataListener<Item> listener : dataListeners) {
                if (listener != null) {
                    listener.onDataError(throwable);
                }
            }
        }
    }

    final void onRequestSuccess(Response response) {
        view.hideLoading();
        view.updateEmptyView();
        view.showContent();
        // Example: the first successful response of a fresh presenter has its message replaced by
        // an empty string before setRefreshTip, so no tip shows. Later responses keep their
        // messages.
        if (firstLoad) {
            response.message = "";
            firstLoad = false;
        }
        view.setRefreshTip(response.message);
        view.refreshItems(response.items);
        // response.success decides whether more pages may load. false turns load-more off on both
        // the layout and the footer.
        setAllowLoadMore(response.success);
        if (requestListeners != null) {
            for (RequestListener<Item, Response> listener : requestListeners) {
                listener.onRequestSuccess(response);
            }
        }
    }

    final void onRequestError(Throwable throwable) {
        // Errors take one of three routes. A BaseApiException shows its title as a tip, or shows
        // the error view when the list is empty. A LegacyException only ends the refresh. Anything
        // else shows the error view.
        if (throwable instanceof BaseApiException) {
            this.onRefreshTipError((BaseApiException) throwable);
        } else if (throwable instanceof LegacyException) {
            this.onNoMoreData();
        } else {
            onFatalError(throwable);
            // When GlobalFlags2.enabled is set and the error is reportable, this throw leaves the
            // method. The stack-trace print and the request listeners below are then not reached
            // for that error.
            if (GlobalFlags2.enabled && isReportable(throwable)) {
                throw new IllegalArgumentException(throwable);
            }
        }
        if (GlobalFlags2.enabled && isReportable(throwable)) {
            throwable.printStackTrace();
        }
        if (requestListeners != null) {
            for (RequestListener<Item, Response> listener : requestListeners) {
                listener.onRequestError(throwable);
            }
        }
    }

    private boolean isReportable(Throwable t) {
        return !(t instanceof CancelException) && !(t instanceof ApiException);
    }

    private void onRefreshTipError(BaseApiException throwable) {
        view.hideLoading();
        String title = throwable.getTitle();
        // An empty list has nothing to keep on screen, so the error view shows and the content is
        // hidden. Otherwise the items stay and only the title appears as the refresh tip.
        if (view.isEmpty()) {
            view.showError(throwable);
            view.hideContent();
        }else {
            view.setRefreshTip(title);
        }
        // startRefreshing calls the layout's refreshComplete, which ends the pull-to-refresh
        // state.
        view.startRefreshing();
    }

    private void onNoMoreData() {
        view.hideLoading();
        view.startRefreshing();
    }

    private void onFatalError(Throwable throwable) {
        view.hideLoading();
        view.showError(throwable);
        view.startRefreshing();
    }

    final void onLoadMoreSuccess(Response response) {
        // appendItems also completes the layout's load-more state on the UI thread.
        view.appendItems(response.items);
        setAllowLoadMore(response.success);
        if (responseListeners != null) {
            for (ResponseListener<Item, Response> listener : responseListeners) {
                listener.onLoadMoreSuccess(response);
            }
        }
    }

    final void onLoadMoreError(Throwable throwable) {
        // stopRefreshing calls the layout's loadMoreComplete. A DefaultApiException also turns
        // load-more off; other errors leave the setting as it was.
        view.stopRefreshing();
        if (throwable instanceof DefaultApiException) {
            setAllowLoadMore(false);
        }
        if (responseListeners != null) {
            for (ResponseListener<Item, Response> listener : responseListeners) {
                listener.onLoadMoreError(throwable);
            }
        }
    }

    private void setAllowLoadMore(boolean allow) {
        view.setAllowLoadMore(allow);
    }

    final void onExtraLoaded(ItemsResult<Item> items) {
        // showItems hands the extra items to the adapter on the UI thread.
        view.showItems(items.items);
        if (extraDataListeners != null) {
            for (ExtraDataListener<Item> listener : extraDataListeners) {
                listener.onExtraLoaded(items);
            }
        }
    }

    /**
     * create, resume and pause do nothing here.
     */
    @Override
    public final void create() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void destroy() {
        // Each non-null loader is disposed. dataProvider is disposed without a check because the
        // constructor requires it.
        if (headerProvider != null) {
            headerProvider.dispose();
        }
        if (loadMoreProvider != null) {
            loadMoreProvider.dispose();
        }
        dataProvider.dispose();
        if (extraProvider != null) {
            extraProvider.dispose();
        }

        // Hides any error that the empty view is showing.
        view.updateEmptyView();
        listener = null;
        if (dataListeners != null) dataListeners.clear();
        if (requestListeners != null) requestListeners.clear();
        if (responseListeners != null) responseListeners.clear();
        if (stateChangeListeners != null) stateChangeListeners.clear();
    }

    @Override
    public final LifecycleOwner getLifecycle() {
        // The view serves as the LifecycleOwner. It is null until attachView runs.
        return view;
    }

    public final void setListener(@Nullable RefreshCallback listener) {
        this.listener = listener;
    }

    public final void addDataListener(DataListener<Item> listener) {
        if (this.dataListeners == null) {
            // Created on the first registration.
            this.dataListeners = new HashSet<>(2);
        }
        this.dataListeners.add(listener);
    }

    public final void addRequestListener(RequestListener<Item, Response> listener) {
        if (this.requestListeners == null) {
            this.requestListeners = new HashSet<>(2);
        }
        this.requestListeners.add(listener);
    }

    public final void addResponseListener(ResponseListener<Item, Response> listener) {
        if (this.responseListeners == null) {
            this.responseListeners = new HashSet<>(2);
        }
        this.responseListeners.add(listener);
    }

    public final void addStateChangeListener(StateChangeListener listener) {
        if (this.stateChangeListeners == null) {
            this.stateChangeListeners = new HashSet<>(2);
        }
        this.stateChangeListeners.add(listener);
    }

    /**
     * The view calls this for both onRefresh and onRefreshEnd of the layout. It does nothing when
     * no callback is set.
     */
    final void onRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Forwarded from the layout's load-more event through the view.
     */
    final void notifyLoadMore() {
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    public interface RefreshCallback {
        void onLoadMore();

        void onRefresh();
    }

    public interface ExtraDataListener<Item> {
        void onExtraLoaded(ItemsResult<Item> items);
    }

    public interface StateChangeListener {
        void onStateChanged(RefreshState oldState, RefreshState newState);
    }

    public interface ResponseListener<Item, Response extends ItemResponse<Item>> {
        void onLoadMoreSuccess(Response response);

        void onLoadMoreError(Throwable throwable);
    }

    public interface RequestListener<Item, Response extends ItemResponse<Item>> {
        void onRequestSuccess(Response response);

        void onRequestError(Throwable throwable);
    }

    public interface DataListener<Item> {
        void onDataLoaded(PagedItemList<Item> items);

        void onDataError(Throwable throwable);
    }

    /**
     * onError and onComplete are empty, so a failed extra load leaves the view unchanged.
     */
    public final class ExtraObserver extends DisposableObserver<ItemsResult<Item>> {
        protected ExtraObserver() {
        }

        @Override
        public void onNext(ItemsResult<Item> items) {
            this.dispatchExtra(items);
        }

        public void dispatchExtra(ItemsResult<Item> items) {
            RefreshPresenter.this.onExtraLoaded(items);
        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Pages go to onLoadMoreSuccess and failures go to onLoadMoreError. Completion needs no
     * action.
     */
    public final class LoadMoreObserver extends DisposableObserver<Response> {
        protected LoadMoreObserver() {
        }

        @Override
        public void onNext(Response response) {
            this.dispatchLoadMore(response);
        }

        public void dispatchLoadMore(Response t) {
            RefreshPresenter.this.onLoadMoreSuccess(t);
        }

        @Override
        public void onError(Throwable throwable) {
            RefreshPresenter.this.onLoadMoreError(throwable);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Responses go to onRequestSuccess and failures go to onRequestError. Completion needs no
     * action.
     */
    public final class RequestObserver extends DisposableObserver<Response> {
        protected RequestObserver() {
        }

        @Override
        public void onNext(Response response) {
            this.dispatchRequest(response);
        }

        public void dispatchRequest(Response response) {
            RefreshPresenter.this.onRequestSuccess(response);
        }

        @Override
        public void onError(Throwable throwable) {
            RefreshPresenter.this.onRequestError(throwable);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Errors hide the loading overlay and then go to the data listeners.
     */
    public final class DataObserver extends DisposableObserver<PagedItemList<Item>> {
        protected DataObserver() {
        }

        @Override
        public void onNext(PagedItemList<Item> items) {
            this.dispatchData(items);
        }

        public void dispatchData(PagedItemList<Item> items) {
            RefreshPresenter.this.onDataLoaded(items);
        }

        @Override
        public void onError(Throwable throwable) {
            RefreshPresenter.this.onDataError(throwable);
        }

        @Override
        public void onComplete() {
        }
    }
}
