package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

/**
 * Presenter of a channel's own empty view, which RefreshView shows in place of the list.
 */
public interface IEmptyViewPresenter extends IRefreshEmptyViewPresenter {

    LifecycleOwner getLifecycleOwner();

    @Override
    default LifecycleOwner getLifecycle() {
        return getLifecycleOwner();
    }

    interface EmptyView extends IRefreshEmptyViewPresenter.EmptyView {
        /**
         * Shows the view for the error that left the list empty.
         */
        void onError(Throwable throwable);

        /**
         * Undoes what onError set up, once the list has items.
         */
        void registerBus();

        @Override
        default void showError(Throwable throwable) {
            onError(throwable);
        }

        @Override
        default void hideError() {
            registerBus();
        }
    }
}
