/*
 * Drives the popular channel list by building ChannelArguments from the current channel and
 * passing them to the refresh presenter. The arguments add values held in app-wide singletons: the
 * splash refresh message or pending doc id as pageUrl, the source type, read doc ids, the forced
 * doc id and the page source. A sticky main-thread event handler records refresh parameters or a
 * pending doc id. Resume turns one of these, or a pending splash message, into a single pull-down
 * refresh. registerRefreshCallbacks clears the splash message and the pending doc id once it reads
 * them, so each value reaches only one request.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PushRefreshConfig;
import unnamed.ClientInfoManager;
import unnamed.PendingDocEvent;
import unnamed.RefreshParamEvent;
import unnamed.UserPrefs;
import unnamed.InterestSplashManager;
import unnamed.ChannelData;
import unnamed.ArticleListEvent;
import unnamed.ChannelArguments;
import unnamed.ChannelFragment;
import unnamed.ScrollableView;
import unnamed.ClearCacheAction;
import unnamed.ResetStateAction;
import unnamed.RefreshStateAction;
import unnamed.ExposureReporter;
import unnamed.TextUtils2;

public class PopularChannelPresenter extends BaseChannelPresenter<ChannelArguments> implements ScrollableView.OnScrollListener {

    private boolean needRefreshOnResume;
    private String pendingDocId;
    /**
     * Set once by onScrolled and never cleared in this class, so the ArticleListEvent is posted at
     * most once per presenter.
     */
    private boolean hasPostedLoadMore = false;
    private boolean hasPendingDocId;

    public PopularChannelPresenter(ChannelData channelData, ClearCacheAction clearCacheAction, RefreshStateAction refreshStateAction, ResetStateAction resetStateAction, ExposureReporter exposureReporter, PopularRefreshPresenter popularRefreshPresenter) {
        super(channelData, clearCacheAction, refreshStateAction, resetStateAction, exposureReporter, popularRefreshPresenter);
    }

    public void setView(ChannelFragment view) {
        super.setView(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof RefreshParamEvent) {
            needRefreshOnResume = true;
            // The event stays sticky, so a later registration receives it again and sets the flag
            // again.
            HipuApplication.getInstance().refreshParameters = ((RefreshParamEvent) event).params;
        } else if (event instanceof PendingDocEvent) {
            hasPendingDocId = true;
            pendingDocId = ((PendingDocEvent) event).docId;
            // Unlike refresh parameters, a pending doc event is removed from the sticky store, so
            // it is handled once.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void resume() {
        super.resume();
        // A pending flag whose doc id is empty is dropped here.
        hasPendingDocId = hasPendingDocId && !TextUtils2.isEmpty(pendingDocId);
        // Only one branch runs. When a splash message is present, this method leaves
        // needRefreshOnResume and hasPendingDocId set for a later resume.
        if (!TextUtils2.isEmpty(InterestSplashManager.getInstance().getRefreshMessage())) {
            pullDownRefresh();
        } else if (needRefreshOnResume) {
            pullDownRefresh();
            needRefreshOnResume = false;
        } else if (hasPendingDocId) {
            pullDownRefresh();
            hasPendingDocId = false;
        }
    }

    @Override
    public void onScrolled(ScrollableView view, int firstVisibleItem,
                           int visibleItemCount, int totalItemCount, int lastFirstVisiblePosition, int lastVisibleTop) {
        // Fires once the first visible item is at index 4 or later; nothing is posted while
        // mNeedShowRefresh is set.
        if (!hasPostedLoadMore && !HipuApplication.getInstance().mNeedShowRefresh && firstVisibleItem > 3) {
            EventBus.getDefault().post(new ArticleListEvent());
            hasPostedLoadMore = true;
        }
    }

    @Override
    protected void onPullDownRefresh() {
        boolean needRefresh;
        // needRefresh is true exactly when refresh is enabled in PushRefreshConfig.
        if (PushRefreshConfig.getInstance().isRefreshEnabled()) {
            needRefresh = true;
        } else {
            needRefresh = false;
            PushRefreshConfig.getInstance().setRefreshEnabled(false);
        }

        // pageUrl takes the splash message or the pending doc id, and registerRefreshCallbacks
        // clears whichever value it uses.
        final ChannelArguments builder = ChannelArguments.builder(channel)
                .pageUrl(registerRefreshCallbacks())
                .refresh(needRefresh)
                .sourceType(releaseTasks())
                .title(openNaviIfNeeded())
                .subtitle(showAdIfNeeded())
                .searchKeyword(PushRefreshConfig.getInstance().getSearchKeyword())
                .extra(trackPullDown()).build();
        refreshPresenter.requestData(builder);
    }

    @Override
    protected void onPullUpRefresh() {
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        // Unlike a pull-down, this request carries no refresh flag or search keyword.
        refreshPresenter.requestData(tryShowContent());
    }

    private String registerRefreshCallbacks() {
        String pageUrl = null;
        // The splash message wins over the pending doc id, and whichever is used is cleared. Null
        // is returned when both are empty.
        if (!TextUtils2.isEmpty(InterestSplashManager.getInstance().getRefreshMessage())) {
            pageUrl = InterestSplashManager.getInstance().getRefreshMessage();
            InterestSplashManager.getInstance().saveRefreshMessage((String) null);
        } else if (!TextUtils2.isEmpty(pendingDocId)) {
            pageUrl = pendingDocId;
            pendingDocId = null;
        }
        return pageUrl;
    }

    private int releaseTasks() {
        return ClientInfoManager.getInstance().getSourceType();
    }

    private String openNaviIfNeeded() {
        return UserPrefs.getInstance().getReadDocIdsForRefresh();

    }

    private String showAdIfNeeded() {
        return HipuApplication.getInstance().mForceDocId;
    }

    @Override
    public void loadMoreData() {
        // Load-more carries only the channel, so it never clears the splash message or the pending
        // doc id.
        final ChannelArguments builder = ChannelArguments.builder(channel).build();
        refreshPresenter.loadMore(builder);
    }

    @Override
    public void showContent() {
        // Reload builds the same arguments as onRefreshData, so it also clears the pending values.
        refreshPresenter.reloadPage(tryShowContent());
    }

    private ChannelArguments tryShowContent() {
        return ChannelArguments.builder(channel)
                .pageUrl(registerRefreshCallbacks())
                .sourceType(releaseTasks())
                .title(openNaviIfNeeded())
                .subtitle(showAdIfNeeded()).extra(trackPullDown()).build();
    }

    public void loadExtra() {
        refreshPresenter.loadExtra();
    }

    private String trackPullDown() {
        return ClientInfoManager.getInstance().getPageSource();
    }

}
