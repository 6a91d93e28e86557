/*
 * Base presenter for a news channel page that wraps a RefreshPresenter, registering itself as that
 * presenter's listener of every kind when it is built. It relays refresh callbacks to subclass
 * hooks, channel update listeners, exposure tracking, analytics and EventBus posts. Two flags
 * record whether a refresh came from pullDownRefresh or from refreshData, so onRefresh can pick
 * the matching hook. Results served from cache trigger a fresh refresh. It is registered on
 * EventBus from construction until destroy. setView, setListView and setAdapter must be called
 * before create, onRefresh, destroy or reportVisibleItems, because those dereference the view,
 * list and adapter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountChangeEvent;
import unnamed.AccountManager;
import unnamed.AdConfigManager2;
import unnamed.AdEvent;
import unnamed.AdShowEvent;
import unnamed.ArticleListResult;
import unnamed.BaseChannelEvent;
import unnamed.ChannelAdapter;
import unnamed.ChannelArticleEvent;
import unnamed.ChannelChangeEvent;
import unnamed.ChannelData;
import unnamed.ChannelObserver;
import unnamed.ChannelRequestFactory;
import unnamed.ClearCacheAction;
import unnamed.ExposureReporter;
import unnamed.FlowerAdManager;
import unnamed.Logger;
import unnamed.NewsItem;
import unnamed.PagedItemList;
import unnamed.PullRefreshEvent;
import unnamed.RefreshState;
import unnamed.RefreshStateAction;
import unnamed.ResetStateAction;
import unnamed.ScrollableView;
import unnamed.SearchTraceUtil;
import unnamed.SimpleBuilder;
import unnamed.StatEvent;
import unnamed.Analytics;
import unnamed.TextUtils2;
import unnamed.VideoPlayerManager2;
import unnamed.ViewAdHelper;

public abstract class BaseChannelPresenter<Request extends ChannelArticleEvent>
        implements IChannelPresenter,
        RefreshPresenter.ResponseListener<NewsItem, ArticleListResult>,
        RefreshPresenter.DataListener<NewsItem>,
        RefreshPresenter.RefreshCallback,
        RefreshPresenter.RequestListener<NewsItem, ArticleListResult>,
        RefreshPresenter.StateChangeListener,
        ScrollableView.OnScrollListener {
    private ChannelView view;
    /**
     * Set just before requestRefresh and cleared by onRefresh once the matching hook has run.
     */
    private boolean pullDownRequested;
    private boolean pullUpRequested;
    private boolean hasData;
    /**
     * Together with visible, this gates tryShowContent: both must be true before showContent runs.
     */
    private boolean loadFailed;
    private boolean visible;

    private UpdateListener updateListener;

    protected ChannelData channel;
    protected RefreshPresenter<NewsItem, Request, ArticleListResult> refreshPresenter;
    protected ClearCacheAction dispatcher;
    private RefreshStateAction createTask;
    private ResetStateAction destroyTask;
    private ExposureReporter positionTracker;

    protected ScrollableView listView;
    protected ChannelAdapter adapter;

    public BaseChannelPresenter(ChannelData channel,
                                ClearCacheAction dispatcher,
                                RefreshStateAction createTask,
                                ResetStateAction destroyTask,
                                ExposureReporter positionTracker,
                                RefreshPresenter<NewsItem, Request,
                                        ArticleListResult> refreshPresenter) {
        this.channel = channel;
        this.refreshPresenter = refreshPresenter;
        this.dispatcher = dispatcher;
        this.createTask = createTask;
        this.destroyTask = destroyTask;
        this.positionTracker = positionTracker;
        registerRefreshCallbacks();
        // The subscribers are sticky, so a channel, account or ad event posted earlier is
        // delivered during this call, before setView. The handlers therefore use channel and
        // listView, not view.
        EventBus.getDefault().register(this);
    }

    private void registerRefreshCallbacks() {
        refreshPresenter.setListener(this);
        refreshPresenter.addDataListener(this);
        refreshPresenter.addStateChangeListener(this);
        refreshPresenter.addRequestListener(this);
        refreshPresenter.addResponseListener(this);
    }

    public void setView(ChannelView view) {
        this.view = view;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns null for any view that is not a Fragment.
        return view instanceof Fragment ? (Fragment) view : null;
    }

    @Override
    public void attachView(RefreshView<NewsItem> view) {
        refreshPresenter.attachView(view);
    }

    @Override
    public void loadMore() {
        // Exposure tracking is switched on before the header data request is sent.
        positionTracker.enable();
        requestChannelData();
    }

    /**
     * Runs each time the page becomes visible and after a card is deleted: the extra loader shows
     * the repository's cards again and, as it runs, makes that repository the current handler of
     * card actions (HandlerStack).
     */
    @Override
    public void loadFirst() {
        refreshPresenter.loadExtra();
    }

    @Override
    public void create() {
        createTask.execute(new SimpleBuilder(), new ChannelObserver());
        // This dereferences view, so setView must have been called before create.
        Logger.d(view.context().getClass().getSimpleName());
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Exposure is reported before positionTracker.dispose(), since reporting goes through the
        // tracker.
        if (view.hasMore()) {
            reportVisibleItems();
        }
        positionTracker.dispose();
        FlowerAdManager.removeFlower(view.context());
        destroyTask.execute(new SimpleBuilder(), new ChannelObserver());
        EventBus.getDefault().unregister(this);
        // Once this is cleared, notifyUpdate stops calling out after destroy.
        updateListener = null;
        releaseTasks();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Each task is disposed only if it is not already disposed, so calling this repeatedly is
     * harmless.
     */
    private void releaseTasks() {
        if (!createTask.isDisposed()) {
            createTask.dispose();
        }
        if (!destroyTask.isDisposed()) {
            destroyTask.dispose();
        }
        if (!dispatcher.isDisposed()) {
            dispatcher.dispose();
        }
    }

    @Override
    public void setListView(ScrollableView listView) {
        this.listView = listView;
        // Registering here is what drives onScrollStateChanged and the tracker's maximum position.
        listView.addOnScrollListener(this);
    }

    @Override
    public void setAdapter(ChannelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void pullDownRefresh() {
        // The flag must be set before requestRefresh, so the resulting onRefresh callback routes
        // to onPullDownRefresh.
        pullDownRequested = true;
        refreshPresenter.requestRefresh();
    }

    @Override
    public void refreshData() {
        pullUpRequested = true;
        refreshPresenter.requestRefresh();
    }

    @Override
    public void onRefresh() {
        SearchTraceUtil.getInstance().addEventId(view);
        // Pull-down wins when both flags are set, and only the flag that was served is cleared.
        // Example: pullDownRefresh followed by refreshData before any callback leaves both flags
        // true. The first onRefresh runs the pull-down hook, and the next runs the pull-up hook.
        // With neither flag set, the default path also logs a pull-down.
        if (pullDownRequested) {
            onPullDownRefresh();
            pullDownRequested = false;
        } else if (pullUpRequested) {
            onPullUpRefresh();
            pullUpRequested = false;
        } else {
            onRefreshData();
            trackPullDown();
        }
        // Exposure is reported on every refresh, whichever branch ran.
        reportVisibleItems();
    }

    @Override
    public void onLoadMore() {
        SearchTraceUtil.getInstance().addEventId(view);
        loadMoreData();
        trackPullUp();
        reportVisibleItems();
    }

    protected void requestChannelData() {
        // The request is built from the current channel, which onDataReceived may have replaced.
        refreshPresenter.loadHeaderData(ChannelRequestFactory.create((channel)));
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Always true here; a subclass can override it.
        return true;
    }

    @Override
    public void onShow() {
        // Setting visible first lets a failure that happened while the page was hidden be shown
        // now.
        visible = true;
        tryShowContent();
    }


    @Override
    public ChannelData getChannel() {
        return channel;
    }

    @Override
    public void setUpdateListener(UpdateListener listener) {
        updateListener = listener;
    }

    @Override
    public void onStateChanged(RefreshState oldState, RefreshState newState) {
        // NONE posts an event with false, and REFRESHING posts one with true. Any other state
        // posts nothing.
        if (newState == RefreshState.NONE) {
            EventBus.getDefault().post(new PullRefreshEvent(newState, false));
        } else if (newState == RefreshState.REFRESHING) {
            // The flower and the ad are only considered while the view reports it is loading.
            if (view.isLoading()) {
                openNaviIfNeeded();
                showAdIfNeeded();
            }
            EventBus.getDefault().post(new PullRefreshEvent(newState, true));
        }
    }

    private void openNaviIfNeeded() {
        // All three conditions must hold: the channel came from NAVI, its tag is "g181", and the
        // context is an Activity.
        if (channel.source == ChannelData.ChannelSource.NAVI && "g181".equals(channel.tag)
                && view.context() instanceof Activity) {
            FlowerAdManager.showFlower(((Activity) view.context()), channel.channel.channelId);
        }
    }

    private void showAdIfNeeded() {
        // The event is posted only when the user is logged in, the tag matches, ads are enabled,
        // and none has been shown yet for this channel id and title.
        if (AccountManager.getInstance().isLoggedIn() && "g181".equals(channel.tag)
                && AdConfigManager2.getInstance().isEnabled()
                && !AdConfigManager2.getInstance().hasShown(channel.channel.channelId, channel.title)) {
            EventBus.getDefault().post(new AdShowEvent());
        }
    }

    @Override
    @CallSuper
    public void onDataLoaded(PagedItemList<NewsItem> data) {
        hasData = data.hasMore;
        // The page loader (ChannelNewsLoader) shows the saved list and marks it as one the
        // repository holds (hasMore, from hasCache); like a cached result, it is followed by a
        // fresh refresh request.
        if (data.hasMore) {
            refreshPresenter.requestRefresh();
        }
    }

    @Override
    @CallSuper
    public void onDataError(Throwable e) {
        // The flag stays set until the page is visible. Example: an error while hidden shows
        // content only at the later onShow, which then clears the flag.
        loadFailed = true;
        tryShowContent();
    }

    // Content is shown only once the page is visible and a load has failed
    private void tryShowContent() {
        if (visible && loadFailed) {
            showContent();
            // Cleared so that each failure shows content once.
            loadFailed = false;
        }
    }

    @Override
    public void onRequestSuccess(ArticleListResult data) {
        onDataReceived(data);
    }

    @CallSuper
    public void onDataReceived(ArticleListResult data) {
        // The cached result is still applied below; the refresh only queues fresh data after it.
        if (data.fromCache) {
            refreshPresenter.requestRefresh();
        }
        // The channel is replaced by the one from the response, when it carries one, before
        // listeners are notified.
        if (data.channel != null) {
            channel.channel = data.channel;
        }
        // All video playback is stopped before listeners see the new list.
        VideoPlayerManager2.getInstance().stopAll();
        notifyUpdate(data);
        Logger.d(view.context().getClass().getSimpleName());
    }

    @Override
    public void onRequestError(Throwable e) {

    }


    @Override
    public void onLoadMoreSuccess(ArticleListResult data) {
        onMoreDataLoaded(data);
    }

    @CallSuper
    public void onMoreDataLoaded(ArticleListResult data) {
        VideoPlayerManager2.getInstance().stopAll();
        notifyUpdate(data);
        Logger.d(view.context().getClass().getSimpleName());
    }

    private void notifyUpdate(ArticleListResult result) {
        // Nothing is sent when no listener is set, or when the result carries no channel.
        if (updateListener != null && result.channel != null) {
            updateListener.onUpdate(result.channel);
        }
    }

    @Override
    public void onLoadMoreError(Throwable e) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseChannelEvent e) {
        // Only these two event types are handled. Removing the sticky copy keeps it from reaching
        // presenters that register later. The cache-clearing dispatcher runs only when the event's
        // channel id differs from this channel's. Example: an event for channel A reaching the
        // presenter of channel B clears its data.
        if (e instanceof ChannelChangeEvent || e instanceof AccountChangeEvent) {
            EventBus.getDefault().removeStickyEvent(e);
            if (!TextUtils2.contentEquals(getEventKey(e), channel.channel.channelId)) {
                dispatcher.execute(SimpleBuilder.create(), new ChannelObserver());
            }
        }
    }

    /**
     * Returns null for any event that is neither of the two handled types.
     */
    protected String getEventKey(IBaseEvent e) {
        String key = null;
        if (e instanceof ChannelChangeEvent) {
            key = ((ChannelChangeEvent) e).getChannelId();
        } else if (e instanceof AccountChangeEvent) {
            key = ((AccountChangeEvent) e).getChannelId();
        }
        return key;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceivedAdEvent(IBaseAdEvent e) {
        if (e == null)
            return;
        // Only AdEvent is applied, and only when the list is an actual View.
        if (e instanceof AdEvent) {
            if (listView instanceof View) {
                ViewAdHelper.handleAdEvent(((View) listView), ((AdEvent) e).ad);
            }
        }
    }


    private void trackPullDown() {
        // Only onRefresh's default branch calls this, so refreshes started by the pull-down and
        // pull-up flags are not logged here.
        new StatEvent.StatEventBuilder(302).setActionSource(17).setAction("refresh_pulldown")
                .setFromId(channel.channel.fromId).setChannelId(channel.channel.channelId).setChannelName(channel.channel.name).setTitle(channel.title).send();
        Analytics.onEvent(null, "refreshNewsList");
    }

    private void trackPullUp() {
        new StatEvent.StatEventBuilder(302).setActionSource(17).setAction("refresh_pullup").setFromId(channel.channel.fromId)
                .setChannelId(channel.channel.channelId).setChannelName(channel.channel.name).setTitle(channel.title).send();
        Analytics.onEvent(null, "refreshNewsList");
    }

    @Override
    public void onScrollStateChanged(ScrollableView view, int scrollState) {
        // 0: the list has stopped scrolling
        if (scrollState == 0) {
            // Records the furthest position seen each time scrolling stops, for later exposure
            // reports.
            positionTracker.updateMaxPosition(listView.getLastVisiblePos());
        }
    }

    @Override
    public void onScrolled(ScrollableView view, int scrollX, int scrollY, int totalCount, int deltaX, int deltaY) {

    }

    @Override
    public void reportVisibleItems() {
        // Collects the adapter's first getListPosition() items. Example: a value of 5 collects
        // items 0 to 4, which go to the tracker with the last visible position.
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < adapter.getListPosition(); i++) {
            list.add(adapter.getListItem(i));
        }
        positionTracker.reportExposure(listView.getLastVisiblePos(), adapter.getListPosition(), list);
    }

    /**
     * Subclass hooks: onRefresh calls the three refresh hooks according to the request flags, and
     * onLoadMore calls loadMoreData.
     */
    protected abstract void onPullUpRefresh();

    protected abstract void onPullDownRefresh();

    protected abstract void onRefreshData();

    protected abstract void loadMoreData();

    @Override
    public abstract void showContent();

}
