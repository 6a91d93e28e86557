/*
 * Extends the keyword base so that the Channel info from each successful request or next-page
 * response goes to an optional UpdateListener. setOwner makes the fragment both the base listener
 * and the lifecycle owner. destroy runs the base reset action and then drops the update listener.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.arch.lifecycle.LifecycleOwner;

import unnamed.Channel;
import unnamed.ResetStateAction;
import unnamed.KeywordChannelFragment;
import unnamed.Document;
import unnamed.SearchResultState;
import unnamed.RefreshStateAction;

public class KeywordChannelPresenter extends BaseKeywordChannelPresenter {

    public interface UpdateListener {
        void onUpdate(Channel info);
    }

    private UpdateListener updateListener;

    private KeywordChannelFragment owner;

    public KeywordChannelPresenter(Document context,
                                   KeywordRefreshPresenter presenter,
                                   RefreshStateAction createHelper,
                                   ResetStateAction destroyHelper) {
        super(context, presenter, createHelper, destroyHelper);
    }

    public void setOwner(KeywordChannelFragment owner) {
        // Registers the fragment as the base KeywordCallback as well as storing it for
        // getLifecycle.
        super.setListener(owner);
        this.owner = owner;
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    @Override
    public void onRequestSuccess(SearchResultState response) {
        super.onRequestSuccess(response);
        if (updateListener != null) {
            // Only the listener is null-checked; response.info is passed on as it arrives.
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
        // Cleared after the reset action, so success callbacks arriving after destroy skip the
        // update.
        updateListener = null;
    }

    @Override
    public LifecycleOwner getLifecycle() {
        return owner;
    }
}
