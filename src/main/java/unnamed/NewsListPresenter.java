/*
 * Drives the news list from a ChannelDataManager obtained through getInstance. Refresh, resume and
 * scroll calls from the view ask the loader to restart, refresh or load more. The loader's
 * LoadListener pushes results back to the view together with messages about new items. initLoader
 * creates the loader and a main-thread Handler lazily, and stop releases both. refresh and resume
 * re-create them when missing; the other loader users need initLoader to have run. The adapter
 * reads paging and channel details through the public getters.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.yidianhao.tutorial.WellaTroHaoTutorialActivity;

@Deprecated
public class NewsListPresenter implements NewsListContract.Presenter {

    private ChannelDataManager loader;
    private NewsListContract.NewsListView view;
    private int listType;
    /**
     * Retries a restart that refresh could not start. The outcome of this second restart is not
     * checked, so each post retries once.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            loader.restart();
        }
    };
    /**
     * Main-looper handler for deferred work. stop sets it to null after removing everything posted
     * on it.
     */
    private Handler handler;
    /**
     * Read by the load callback. 1 makes it retry every 100 ms when the view gives no visible
     * range; -1 makes it drop the result.
     */
    private int pullState;

    @Override
    public void start() {
        // Only a view that is still alive triggers the first resume.
        if (view.isAlive()) {
            resume();
        }
    }

    @Override
    public void stop() {
        // The loader comes from getInstance, so its listener is removed before the reference is
        // dropped. This keeps its callbacks from reaching this presenter and its view.
        if (loader != null) {
            loader.clearData();
            loader.setLoadListener(null);
            loader = null;
        }

        if (handler != null) {
            // Removes every pending task, including refreshTask and deferred onResult retries.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    private void initLoader() {
        // The handler is made first because the load listener posts to it. The listener is set and
        // initChannel called only when a new loader reference is taken.
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());

        if (loader == null) {
            loader = ChannelDataManager.getInstance();
            loader.setLoadListener(new ChannelDataManager.LoadListener() {
                @Override
                public void onResult(final int loadType, final boolean success, final int messageID) {
                    if (view.isAlive()) {
                        int[] range = view.getVisibleRange();
                        if (range != null) {
                            int screenWidth = ScreenUtil.getScreenWidth();
                            boolean isActive = (range[0] == 0 && range[2] == screenWidth);
                            if (!isActive) {
                                // retry until the list is fully in view
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onResult(loadType, success, messageID);
                                    }
                                }, 300);
                                return;
                            }
                        } else if (pullState == 1) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onResult(loadType, success, messageID);
                                }
                            }, 100);
                            return;
                        }

                        if (pullState == -1) {
                            return;
                        }

                        view.setLoading(false);

                        // loadType 0 is the refresh path. Only it clears the loading broadcast,
                        // toasts failures and shows the refresh result message.
                        if (loadType == 0) {
                            setLoading(false);
                        }

                        view.setListVisible(false);
                        view.setEmptyView(loader.getItems().size() < 1);
                        // A failure still shows items when the loader has any. Only a failure with
                        // no items skips showItems.
                        if (!success && loader.getItems().size() < 1) {
                            if (loadType == 0) {
                                ToastUtils.showStringResToast(messageID, false);
                            }
                        } else {
                            loader.clearData();
                            view.showItems(loader.getItems(), loadType == 0);
                        }

                        if (loadType == 0) {
                            showRefreshResult(messageID);
                        }
                    }
                }
            });
            loader.initChannel();
        }
    }

    /**
     * List types 14, 16 and 26 show no message. With no total or no added items, a type-specific
     * or empty-state message is shown. Otherwise a count message is shown: the joke string when
     * the first item is an ArticleItem that is a joke, else the news string. Example: listType 5
     * with 5 added items shows has_new_hot_news with 5. Exceptions here are caught and ignored.
     */
    private void showRefreshResult(int messageId) {
        if (listType == 14
                || listType == 16
                || listType == 26) {
            return;
        }

        try {
            if (loader.getTotalCount() < 1 || loader.getAddedCount() < 1) {
                if (listType == 29) {
                    view.showMessage(R.string.stock_pull_to_refresh_complete);
                } else if (listType == 5) {
                    view.showMessage(R.string.hot_no_new_news);
                } else {
                    showEmptyMessage(messageId);
                }
            } else {
                if ((loader.getItems().size() > 0 && ArticleItem.class.isAssignableFrom(loader
                        .getItems().get(0).getClass()) && ((ArticleItem) (loader
                        .getItems().get(0))).isJoke())) {
                    view.showMessage(R.string.has_new_jokes, loader.getAddedCount());
                } else {
                    int id = R.string.has_new_news;
                    if (listType == 5)
                        id = R.string.has_new_hot_news;

                    view.showMessage(id, loader.getAddedCount());
                }
            }
        } catch (Exception e) {
        }
    }

    private void showEmptyMessage(int messageId) {
        // Message id 46 from the loader maps to the follow prompt. Any other id chooses between
        // the no-news and network-error messages by connectivity.
        if (messageId == 46) {
            view.showMessage(R.string.follow_more);
        } else {
            if (NetworkUtils.isNetworkConnected()) {
                view.showMessage(R.string.no_new_news);
            } else {
                view.showMessage(R.string.network_error_not_commit);
            }
        }
    }


    /**
     * Logs the click and broadcasts loading. It then scrolls to the top, which shows the refresh
     * header, and finally restarts the loader.
     */
    @Override
    public void refresh() {
        if (loader == null || handler == null)
            initLoader();

        logRefreshClick();
        setLoading(true);

        view.scrollToTop();

        // When restart() declines, refreshTask tries the restart again after 600 ms.
        if (!loader.restart()) {
            handler.postDelayed(refreshTask, 600);
        }
    }

    @Override
    public void onListScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount, int loadThreshold) {
        // Fires once the visible end passes totalItemCount minus loadThreshold. Example: first 20,
        // visible 8, total 30, threshold 5 gives 28 > 25. With more data, loadMore then runs only
        // when first > 2 and visible < 30. With no more data, the footer is relabeled finished.
        // Needs an initialized loader.
        if (firstVisibleItem + visibleItemCount > totalItemCount - loadThreshold) {
            if (!loader.canLoadMore()) {
                view.onRefreshDone();
            } else {
                if (firstVisibleItem > 2 && visibleItemCount < 30)
                    loader.loadMore();
            }
        }
    }

    private void logRefreshClick() {
        // Casts the view to NewsListFragment. The stat event needs a default channel and a context
        // of the base activity type; the analytics call runs in every case.
        Context ctx = ((NewsListFragment)view).getContext();
        Channel ch = ChannelGroupManager.getInstance().getDefaultChannel();

        if (ctx != null && ch != null && ctx instanceof HipuBaseAppCompatActivity) {
            new StatEvent.StatEventBuilder(302)
                    .srcPage(17)
                    .clickType("refresh_clickbar")
                    .fromId(ch.fromId)
                    .channelId(ch.channelId)
                    .channelName(ch.name)
                    .sessionId(ClientInfoManager.getInstance().sessionId)
                    .submit();
        }

        Analytics.onEvent(ctx, "refreshNewsList");
    }

    /**
     * Announces the loading state as a broadcast with a boolean "loading" extra. Needs the view to
     * be a NewsListFragment with a context.
     */
    private void setLoading(boolean val) {
        Intent i = new Intent("com.hipu.wellatro.newslist_loading");
        i.putExtra("loading", val);
        ((NewsListFragment)view).getContext().sendBroadcast(i);
    }

    /**
     * The adapter uses this with getNewItemCount to choose the footer text; both need an
     * initialized loader.
     */
    public boolean hasMoreData() {
        return loader.canLoadMore();
    }

    public int getNewItemCount() {
        return loader.getAddedCount();
    }


    @Override
    public void resume() {
        if (loader == null || handler == null)
            initLoader();

        if (HipuApplication.getInstance().isInYidianhaoChannel) {
            HipuApplication.getInstance().lastYidianhaoFetchContentApiTs = 0L;
        }

        // A changed channel forces a restart; otherwise refresh runs and clears the weMediaUpdated
        // flag. The view shows loading only when the loader accepts the request.
        if (loader != null) {
            if (loader.updateChannelIfChanged()) {
                if (loader.restart()) {
                    view.setLoading(true);
                }
            } else if (loader.refresh()) {
                HipuApplication.getInstance().weMediaUpdated = false;
                view.setLoading(true);
            }
        }
    }

    @Override
    public void openTutorial() {
        WellaTroHaoTutorialActivity.launchActivity(((NewsListFragment)view).getActivity());
        Channel ch = ChannelGroupManager.getInstance().getDefaultChannel();
        // Falls back to "-994" when there is no default channel or its id is empty. fromId is null
        // without a channel.
        String itemId = (ch != null && !TextUtils.isEmpty(ch.channelId)) ? ch.channelId : "-994";
        new StatEvent.StatEventBuilder(801)
                .srcPage(17)
                .cardId(705)
                .fromId(ch != null ? ch.fromId : null)
                .channelId(itemId)
                .sessionId(ClientInfoManager.getInstance().sessionId)
                .groupId("g181")
                .submit();

    }

    @Override
    public void markRead() {
        loader.getChannel();
    }

    /**
     * This and getLastItemTitle return the loader's channel from-id and channel id. The adapter
     * copies them into each card's channel.
     */
    public String getLastItemId() {
        return loader.getChannel().fromId;
    }

    public String getLastItemTitle() {
        return loader.getChannel().channelId;
    }

    public String getStatusText() {
        return loader.getChannelId();
    }

    @Override
    public void onUpdateEvent(NewsListEvent event) {
        // Only update events are handled. When the loader accepts the event's cached data, the
        // list is redrawn as a refresh.
        if (event instanceof NewsListUpdateEvent) {
            if (loader.loadCache(event.getData())) {
                view.showItems(loader.getItems(), true);
            }
        }
    }
}
