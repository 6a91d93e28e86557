/*
 * Feeds the channel shown in WellatroHaoChannelFragment. Every refresh, load-more and reload
 * builds a FeedRequest from the current channel with subtitle "search" and passes it to the shared
 * refresh presenter. On resume the presenter may switch to the default channel from
 * ChannelGroupManager, zero the application's fetch timestamp, request a refresh and record a
 * stat; otherwise the base resume runs. Channel and account change events rerun the dispatcher
 * unless their key matches the current channel id or starts with "m". setView must run first,
 * since tryShowContent and releaseTasks read view2.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.yidianhao.tutorial.WellaTroHaoTutorialActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelObserver;
import unnamed.SimpleBuilder;
import unnamed.ClientInfoManager;
import unnamed.Channel;
import unnamed.DataCenter;
import unnamed.ChannelGroup2;
import unnamed.ChannelChangeEvent;
import unnamed.AccountChangeEvent;
import unnamed.ChannelGroupManager;
import unnamed.ChannelData;
import unnamed.FeedRequest;
import unnamed.WellatroHaoChannelFragment;
import unnamed.ClearCacheAction;
import unnamed.ResetStateAction;
import unnamed.RefreshStateAction;
import unnamed.ExposureReporter;
import unnamed.StatEvent.StatEventBuilder;
import unnamed.Analytics;
import unnamed.TextUtils2;

public class WellatroHaoFeedPresenter extends BaseNormalChannelPresenter {

    private WellatroHaoChannelFragment view2;

    public WellatroHaoFeedPresenter(ChannelData channelData, ClearCacheAction clearCacheAction, RefreshStateAction refreshStateAction, ResetStateAction resetStateAction, ExposureReporter exposureReporter, NormalRefreshPresenter normalRefreshPresenter) {
        super(channelData, clearCacheAction, refreshStateAction, resetStateAction, exposureReporter, normalRefreshPresenter);
    }

    public void setView(WellatroHaoChannelFragment view) {
        // The base presenter gets the fragment as a ChannelView, while view2 keeps its concrete
        // type for getContext and getActivity.
        super.setView((IChannelPresenter.ChannelView) view);
        this.view2 = view;
    }

    @Override
    public void resume() {
        if (ChannelGroupManager.getInstance().hasSubscribedChannels()) {
            // Having subscribed channels is enough to zero the fetch timestamp, even when the
            // branch below does not run.
            HipuApplication.getInstance().lastYidianhaoFetchContentApiTs = 0;
        }

        // The || short-circuits. When weMediaUpdated is already true, showAdIfNeeded is not called
        // and the channel is not switched. Otherwise showAdIfNeeded may switch the channel as a
        // side effect before the refresh.
        if (Channel.hasAllChannelId(channel.channel) && (HipuApplication.getInstance().weMediaUpdated || showAdIfNeeded())) {
            HipuApplication.getInstance().lastYidianhaoFetchContentApiTs = 0;
            HipuApplication.getInstance().weMediaUpdated = false;
            // The refresh is requested before the stat is recorded, and on this path the base
            // resume is skipped.
            refreshPresenter.requestRefresh();
            tryShowContent();
        } else {
            super.resume();
        }

    }

    @Override
    protected void onPullUpRefresh() {
        // Pull-up and pull-down both go through onRefreshData, so they issue the same request.
        onRefreshData();
    }

    @Override
    protected void onPullDownRefresh() {
        onRefreshData();
    }

    @Override
    protected void onRefreshData() {
        FeedRequest request = openNaviIfNeeded();
        refreshPresenter.requestData(request);
    }

    @Override
    protected void loadMoreData() {
        FeedRequest request = openNaviIfNeeded();
        refreshPresenter.loadMore(request);
    }

    @Override
    public void showContent() {
        refreshPresenter.reloadPage(openNaviIfNeeded());
    }

    private FeedRequest openNaviIfNeeded() {
        // A new request is built on each call, so it picks up a channel switched in by
        // showAdIfNeeded.
        return FeedRequest.builderFrom(channel).setSubtitle("search").build();

    }

    // Switches to the default channel when it differs from the current one
    private boolean showAdIfNeeded() {
        boolean needLoadData = false;

        Channel defaultChannel = ChannelGroupManager.getInstance().getDefaultChannel();
        // A null default channel, or one with the same id, leaves the channel unchanged and
        // returns false.
        if (defaultChannel != null && !TextUtils2.contentEquals(defaultChannel.channelId, channel.channel.channelId)) {
            ChannelGroup2 channelGroup = DataCenter.getInstance().getChannelStore().findGroup("g181");
            // The title falls back to the literal group id when the group is absent or has no
            // name.
            String title = (channelGroup == null || TextUtils2.isEmpty(channelGroup.name)) ? "g181" : channelGroup.name;
            channel.channel = defaultChannel;
            channel.title = title;
            channel.tag = "g181";
            needLoadData = true;
        }

        return needLoadData;
    }

    private void tryShowContent() {
        Context context = view2.getContext();
        Channel defaultChannel = ChannelGroupManager.getInstance().getDefaultChannel();
        // The stat is built only when the context is non-null and is a HipuBaseAppCompatActivity
        // and a default channel exists. The Analytics call below runs in every case, even with a
        // null context.
        if (context != null && defaultChannel != null) {
            if (context instanceof HipuBaseAppCompatActivity) {
                new StatEventBuilder(302)
                        .setPosition(17)
                        .setAction("refresh_clickbar")
                        .setFromId(defaultChannel.fromId)
                        .setChannelId(defaultChannel.channelId)
                        .setChannelName(defaultChannel.name)
                        .setSessionId(ClientInfoManager.getInstance().sessionId)
                        .build();
            }
        }
        Analytics.track(context, "refreshNewsList");
    }


    public void releaseTasks() {
        WellaTroHaoTutorialActivity.launchActivity(view2.getActivity());
        Channel defaultChannel = ChannelGroupManager.getInstance().getDefaultChannel();
        String channelId;
        // Falls back to the fixed id "-994" when there is no default channel or its id is empty;
        // fromId is null only when the channel itself is missing.
        if (defaultChannel != null && !TextUtils.isEmpty(defaultChannel.channelId)) {
            channelId = defaultChannel.channelId;
        } else {
            channelId = "-994";
        }
        new StatEventBuilder(801)
                .setPosition(17)
                .setSubType(705)
                .setFromId(defaultChannel != null ? defaultChannel.fromId : null)
                .setChannelId(channelId)
                .setSessionId(ClientInfoManager.getInstance().sessionId)
                .setScope("g181")
                .build();

    }
    public void loadExtra() {
        refreshPresenter.loadExtra();
    }

    //切换频道处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ChannelChangeEvent || event instanceof AccountChangeEvent) {
            String key = getEventKey(event);
            // Trace: a key equal to the current channel id, or a key such as "m1", is ignored. Any
            // other key that differs from the current id, an empty one included, triggers the
            // dispatcher.
            if (!TextUtils2.contentEquals(key, channel.channel.channelId) && (TextUtils2.isEmpty(key) || !key.startsWith("m"))) {
                dispatcher.execute(SimpleBuilder.create(), new ChannelObserver());
            }
        }
    }

}
