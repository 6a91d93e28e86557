/*
 * Normal-channel presenter for a video channel with user uploads. It adds scrolling to a position
 * passed in an intent and reloads through a separate loader when upload events arrive. It removes
 * finished upload tasks before pull-up and plain refreshes; pull-down refresh goes straight to the
 * base. scrollPending and scrollPosition are shared between handleScrollIntent and the observer in
 * fetchAndScroll, and both are reset after each load, whether it succeeds or fails. On destroy it
 * removes the TaskManager listeners registered under its hash code.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou;

import android.content.Intent;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArticleListResult;
import unnamed.CachedFallbackFeedUseCase;
import unnamed.ChannelData;
import unnamed.ChannelObserver;
import unnamed.ClearCacheAction;
import unnamed.ExposureReporter;
import unnamed.FeedRequest;
import unnamed.KuaiShouChannelFragment;
import unnamed.NewsItem;
import unnamed.RefreshStateAction;
import unnamed.ResetStateAction;
import unnamed.TaskManager;
import unnamed.TransformedResponseLoader;
import unnamed.UploadEvent;
import unnamed.UploadFinishedEvent;
import unnamed.UploadStartedEvent;
import unnamed.VideoUploadManager;

public class KuaiShouChannelPresenter extends BaseNormalChannelPresenter {
    /**
     * scrollPending together with scrollPosition marks a scroll waiting for the next loader
     * result; -1 means no position.
     */
    private boolean scrollPending = false;
    private int scrollPosition = -1;
    /**
     * The injected CachedFallbackFeedUseCase, used apart from refreshPresenter for scroll and
     * upload reloads.
     */
    private TransformedResponseLoader<NewsItem, FeedRequest, ArticleListResult> loader;

    public KuaiShouChannelPresenter(ChannelData channel, ClearCacheAction clearCacheAction,
                                    RefreshStateAction refreshStateAction, ResetStateAction resetStateAction,
                                    ExposureReporter exposureReporter, NormalRefreshPresenter refreshPresenter,
                                    CachedFallbackFeedUseCase feedUseCase) {
        super(channel, clearCacheAction, refreshStateAction, resetStateAction, exposureReporter, refreshPresenter);
        this.loader = feedUseCase;
    }

    public void handleScrollIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra gives -1 and is ignored, as is any intent arriving before listView
        // exists. Example: item_position 5 with a list sets the pending state to 5 and starts a
        // load.
        int position = intent.getIntExtra("item_position", -1);
        if (position != -1 && listView != null) {
            scrollPending = true;
            scrollPosition = position;
            fetchAndScroll();
        }
    }

    @Override
    protected void onPullUpRefresh() {
        // Finished upload tasks are removed before the base request is sent.
        VideoUploadManager.getInstance().removeFinishedTasks();
        super.onPullUpRefresh();
    }

    @Override
    protected void onRefreshData() {
        VideoUploadManager.getInstance().removeFinishedTasks();
        super.onRefreshData();
    }

    public void fetchAndScroll() {
        loader.execute(buildRequest(), new ChannelObserver() {
            @Override
            public void onNext(Object o) {
                scrollToPending((ArticleListResult) o);
            }

            // Scrolls only if a position is still pending, then always clears both fields so a
            // later load does not scroll again.
            public void scrollToPending(ArticleListResult result) {
                if (scrollPending && scrollPosition != -1) {
                    listView.smoothScrollToPosition(scrollPosition);
                }
                scrollPosition = -1;
                scrollPending = false;
            }

            @Override
            public void onError(Throwable error) {
                // A failed load drops the pending scroll without moving the list.
                scrollPending = false;
                scrollPosition = -1;
            }
        });
    }

    /**
     * Carries neither the forced document id nor the current channel id, unlike the base requests.
     */
    private FeedRequest buildRequest() {
        return FeedRequest.builderFrom(channel).build();
    }

    /**
     * Sticky and delivered on the main thread; the event is removed after handling so it is not
     * delivered again. Upload events other than started or finished are removed without a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveUploadVideoEvent(UploadEvent event) {
        if (event instanceof UploadStartedEvent) {
            loadWithUploadFlag(true);
        } else if (event instanceof UploadFinishedEvent) {
            loadWithUploadFlag(false);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Loads with a request from an empty builder, not from the channel, and passes the result and
     * the upload-visible flag to the fragment. normalView must be a KuaiShouChannelFragment, or
     * the casts fail.
     */
    public void loadWithUploadFlag(final boolean uploadVisible) {
        loader.execute(FeedRequest.builder().build(), new ChannelObserver() {
            @Override
            public void onNext(Object o) {
                handleLoaded((ArticleListResult) o);
            }

            public void handleLoaded(ArticleListResult result) {
                ((KuaiShouChannelFragment) normalView).onDataLoaded(result, uploadVisible);
            }

            @Override
            public void onError(Throwable error) {
                ((KuaiShouChannelFragment) normalView).onError(error);
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Progress and state listeners are removed by the name formed from this presenter's hash
        // code.
        TaskManager.getInstance().removeProgressListenersByName(String.valueOf(hashCode()));
        TaskManager.getInstance().removeStateListenersByName(String.valueOf(hashCode()));
    }

    @Override
    public void loadExtraData() {
        requestChannelData();
    }

    /**
     * The cast needs the view to be a KuaiShouChannelFragment.
     */
    public KuaiShouChannelFragment getFragment() {
        return (KuaiShouChannelFragment) normalView;
    }
}
