/*
 * Abstract presenter for normal channels, whose requests are FeedRequest objects. It swaps the
 * refresh header between a plain header and a share header, checking again on create and after
 * every data load. Pull-up, pull-down and plain refresh all go through requestWithForceDoc. That
 * method takes a one-shot forced document id from the application instance and clears it.
 * Load-more and page reload use a request carrying only the current channel id.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeaderWithShare;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import unnamed.ArticleListResult;
import unnamed.ChannelBinding;
import unnamed.ChannelData;
import unnamed.ChannelData.ChannelSource;
import unnamed.AppSettings;
import unnamed.Channel;
import unnamed.ClearCacheAction;
import unnamed.ExposureReporter;
import unnamed.FeedRequest;
import unnamed.RefreshStateAction;
import unnamed.ResetStateAction;
import unnamed.ScrollableView;
import unnamed.TextUtils2;

public abstract class BaseNormalChannelPresenter extends BaseChannelPresenter<FeedRequest>
        implements INormalChannelPresenter, ScrollableView.OnScrollListener {
    /**
     * Which header is installed; false at the start, so a first check that disallows sharing
     * leaves the header alone.
     */
    private boolean shareHeaderActive = false;
    protected INormalChannelPresenter.NormalChannelView normalView;

    public BaseNormalChannelPresenter(ChannelData channel, ClearCacheAction clearCacheAction,
                                      RefreshStateAction refreshStateAction, ResetStateAction resetStateAction,
                                      ExposureReporter exposureReporter, NormalRefreshPresenter refreshPresenter) {
        super(channel, clearCacheAction, refreshStateAction, resetStateAction, exposureReporter, refreshPresenter);
    }

    /**
     * Must precede create, since updateRefreshHeader takes its context from normalView.
     */
    public void setView(INormalChannelPresenter.NormalChannelView view) {
        super.setView(view);
        this.normalView = view;
    }

    @Override
    public void create() {
        super.create();
        updateRefreshHeader();
    }

    /**
     * Replaces the header only when the share decision changes. Example: active false and sharing
     * allowed installs the share header and sets active true; later calls with the same answer do
     * nothing, and a later false installs the plain header.
     */
    public void updateRefreshHeader() {
        boolean shouldUseShareHeader = isShareEnabled();
        if (shareHeaderActive && !shouldUseShareHeader) {
            shareHeaderActive = false;
            IRefreshHeaderPresenter.IView headerView = ChannelRefreshHeader.createHeader(normalView.context(), ChannelBinding.create(channel));
            refreshPresenter.setRefreshHeader(headerView);
        } else if (!shareHeaderActive && shouldUseShareHeader) {
            shareHeaderActive = true;
            IRefreshHeaderPresenter.IView headerView = ChannelRefreshHeaderWithShare.createShareHeader(normalView.context(), ChannelBinding.create(channel));
            refreshPresenter.setRefreshHeader(headerView);
        }
    }

    private boolean isShareEnabled() {
        // Sharing requires a NAVI or APP_PREVIEW source, a displayable channel and a channel that
        // is not a suggestion.
        boolean showableSource = channel.source == ChannelSource.NAVI || channel.source == ChannelSource.APP_PREVIEW;
        return showableSource && channel.channel.isDisplayable() && !Channel.isSuggest(channel.channel);
    }

    @Override
    public void onDataReceived(ArticleListResult result) {
        super.onDataReceived(result);
        updateRefreshHeader();
    }

    @Override
    protected void onPullUpRefresh() {
        requestWithForceDoc();
    }

    @Override
    protected void onPullDownRefresh() {
        requestWithForceDoc();
    }

    @Override
    protected void onRefreshData() {
        requestWithForceDoc();
    }

    private void requestWithForceDoc() {
        // The channel matches when either its channelId or its fromId equals the stored target
        // channel id.
        boolean isForceCh = TextUtils2.contentEquals(channel.channel.channelId, HipuApplication.getInstance().mForceDocIdInChannelId)
                || TextUtils2.contentEquals(channel.channel.fromId, HipuApplication.getInstance().mForceDocIdInChannelId);

        String forceDocId;
        // The forced id is used only when it is non-empty and this channel matches; otherwise an
        // empty string is sent.
        if (!TextUtils2.isEmpty(HipuApplication.getInstance().mForceDocId) && isForceCh) {
            forceDocId = HipuApplication.getInstance().mForceDocId;
        } else {
            forceDocId = "";
        }

        // Both fields are cleared even when this channel did not match, so the next refresh of any
        // normal channel consumes a pending forced id.
        HipuApplication.getInstance().mForceDocId = null;
        HipuApplication.getInstance().mForceDocIdInChannelId = null;
        // The forced id goes to the builder through setChannelName, and the current channel id
        // through setSummary.
        FeedRequest request = FeedRequest.builderFrom(channel)
                .setChannelName(forceDocId)
                .setSummary(currentChannelId())
                .build();
        refreshPresenter.requestData(request);
    }

    @Override
    protected void loadMoreData() {
        refreshPresenter.loadMore(buildRequest());
    }

    @Override
    public void showContent() {
        refreshPresenter.reloadPage(buildRequest());
    }

    public void loadExtraData() {
        refreshPresenter.loadExtra();
    }

    /**
     * Same request as a refresh but without the forced document id.
     */
    private FeedRequest buildRequest() {
        return FeedRequest.builderFrom(channel).setSummary(currentChannelId()).build();
    }

    private String currentChannelId() {
        return AppSettings.getInstance().getCurrentChannelId();
    }
}
