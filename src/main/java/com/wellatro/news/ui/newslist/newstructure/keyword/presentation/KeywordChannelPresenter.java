package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.arch.lifecycle.LifecycleOwner;

import unnamed.ChannelInfo;
import unnamed.DataSource2;
import unnamed.KeywordChannelFragment;
import unnamed.KeywordContext;
import unnamed.SearchResultState;
import unnamed.ViewStyle2;

public class KeywordChannelPresenter extends BaseKeywordChannelPresenter {

    public interface UpdateListener {
        void onUpdate(ChannelInfo info);
    }

    private UpdateListener updateListener;

    private KeywordChannelFragment owner;

    public KeywordChannelPresenter(KeywordContext context,
                                   KeywordRefreshPresenter presenter,
                                   ViewStyle2 createHelper,
                                   DataSource2 destroyHelper) {
        super(context, presenter, createHelper, destroyHelper);
    }

    /**
     * The fragment is also registered as the KeywordCallback, so it must implement that interface.
     */
    public void setOwner(KeywordChannelFragment owner) {
        super.setListener(owner);
        this.owner = owner;
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * Passes response.info to the update listener after both the first load and load-more
     * successes. Nothing is passed when no listener is set.
     */
    @Override
    public void onRequestSuccess(SearchResultState response) {
        super.onRequestSuccess(response);
        if (updateListener != null) {
            updateListener.onUpdate(response.info);
        }
    }

    @Override
    public void onLoadMoreSuccess(SearchResultState response) {
        super.onLoadMoreSuccess(response);
        if (updateListener != null) {
            updateListener.onUpdate(response.info);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cleared after the base teardown, so no later success callback reaches the listener.
        updateListener = null;
    }

    @Override
    public LifecycleOwner getLifecycle() {
        // Returns null until setOwner has been called.
        return owner;
    }
}
