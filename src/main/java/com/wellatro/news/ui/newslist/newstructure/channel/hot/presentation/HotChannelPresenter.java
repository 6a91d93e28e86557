/*
 * Presenter for the hot channel that turns refresh, load-more and reload triggers into requests on
 * the hot refresh presenter. Each request is an ExtendedChannel built from the channel, the
 * current channel id in AppSettings and the forceRefresh flag. forceRefresh is one-shot: data
 * requests and page reloads clear it, load-more does not. create drives bubble messages and an
 * experiment-gated like button. resume and pause start and stop the PopularChannelTips timer. An
 * optional RefreshCallback can cancel a refresh while the fragment is visible.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation;

import android.app.Activity;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;

import unnamed.ArticleListResult;
import unnamed.ChannelData;
import unnamed.AppSettings;
import unnamed.ChannelNaviFragment;
import unnamed.ClearCacheAction;
import unnamed.ExperimentConfig;
import unnamed.ExposureReporter;
import unnamed.ExtendedChannel;
import unnamed.HotChannelFragment;
import unnamed.PopularChannelTips;
import unnamed.RefreshStateAction;
import unnamed.ResetStateAction;
import unnamed.ScrollableView;
import unnamed.StatEvent;

public class HotChannelPresenter extends BaseChannelPresenter<ExtendedChannel> implements
        ScrollableView.OnScrollListener {
    private boolean forceRefresh;

    private HotChannelFragment channelFragment;
    private RefreshCallback refreshCallback;

    public HotChannelPresenter(ChannelData channel, ClearCacheAction clearCacheAction,
                               RefreshStateAction refreshStateAction, ResetStateAction resetStateAction,
                               ExposureReporter exposureReporter, HotRefreshPresenter refreshPresenter) {
        super(channel, clearCacheAction, refreshStateAction, resetStateAction, exposureReporter, refreshPresenter);
    }

    /**
     * Must be called before create, because create and the data callbacks use channelFragment.
     */
    public void setView(HotChannelFragment view) {
        super.setView(view);
        this.channelFragment = view;
    }

    @Override
    public void create() {
        super.create();
        // On creation the bubble message is shown with a count of 0 and false; onRequestError
        // sends -1 and true for the same channel.
        channelFragment.showBubbleMessage(channel.tag, channel.channel.fromId, 0, false);

        // The like button and its stat event appear only when the experiment flag is on.
        if (ExperimentConfig.getInstance().isApiHotButton()) {
            channelFragment.showLikeButton();
            new StatEvent.StatEventBuilder(1909)
                    .setType(17).setSource(127).build();
        }
    }

    @Override
    public void resume() {
        super.resume();
        PopularChannelTips.resumeTimer();
    }

    @Override
    public void pause() {
        super.pause();
        PopularChannelTips.pauseTimer();
    }

    public void launchChannel(Activity activity) {
        // The static refresh flag is set before the launch call that goes to channel "-999".
        ChannelNaviFragment.pendingChannelRefresh = true;
        NavibarHomeActivity.launchToChannel(activity, "-999", false);
        new StatEvent.StatEventBuilder(1910).setType(17).setSource(127).build();
    }


    public void setRefreshCallback(RefreshCallback callback) {
        refreshCallback = callback;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onDataReceived(ArticleListResult result) {
        super.onDataReceived(result);
        channelFragment.showBubbleCount(0, true);
    }

    @Override
    public void onRequestError(Throwable error) {
        super.onRequestError(error);
        channelFragment.showBubbleMessage(channel.tag, channel.channel.fromId, -1, true);
    }

    @Override
    protected void onPullDownRefresh() {
        onRefreshData();
    }

    @Override
    protected void onPullUpRefresh() {
        onRefreshData();
    }

    /**
     * The callback is asked only when one is set and the fragment is visible; otherwise loading
     * always goes ahead. If the callback returns false, no request is sent and forceRefresh stays
     * set. Example: forceRefresh true and the callback returns false; the next allowed refresh
     * still sends true, then clears it.
     */
    @Override
    protected void onRefreshData() {
        boolean shouldLoadData = true;

        if (refreshCallback != null && channelFragment.isVisibleToUser()) {
            new StatEvent.StatEventBuilder(1910)
                    .setType(17).setSource(132).build();

            shouldLoadData = refreshCallback.onRefresh();
        }
        if (shouldLoadData) {
            refreshPresenter.requestData(ExtendedChannel.create(channel, currentChannelId(), forceRefresh));
            forceRefresh = false;
        }
    }

    @Override
    protected void loadMoreData() {
        // Unlike the refresh and reload paths, load-more leaves forceRefresh as it is, so a
        // pending force flag is sent again on the next request.
        refreshPresenter.loadMore(ExtendedChannel.create(channel, currentChannelId(), forceRefresh));
    }

    public void loadExtraData() {
        refreshPresenter.loadExtra();
    }

    @Override
    public void showContent() {
        // The reload consumes the force flag, just as a data request does.
        refreshPresenter.reloadPage(ExtendedChannel.create(channel, currentChannelId(), forceRefresh));
        forceRefresh = false;
    }

    private String currentChannelId() {
        return AppSettings.getInstance().getCurrentChannelId();
    }

    /**
     * Return true to let the refresh request proceed, false to skip it.
     */
    public interface RefreshCallback {
        boolean onRefresh();
    }
}
