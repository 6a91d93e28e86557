package com.wellatro.refreshcomponent.base;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

/**
 * Presenter of a refresh header that is tinted: the header asks it to update the tint when a pull
 * starts or a refresh triggers, and the presenter hands the color back through applyTint.
 */
public interface IColorfulRefreshHeaderPresenter extends IRefreshHeaderPresenter {

    /**
     * Works out the current tint and applies it to the header.
     */
    void updateHeader();

    default void updateTint() {
        updateHeader();
    }

    LifecycleOwner getLifecycleOwner();

    @Override
    default LifecycleOwner getLifecycle() {
        return getLifecycleOwner();
    }

    interface HeaderView extends IRefreshHeaderPresenter.IView {
        void applyTint(int color);

        void onRefreshTriggered();

        void onRefreshCancelled();

        void onRefreshRelease();

        /**
         * The colorful headers keep nothing across the page's pause and resume.
         */
        @Override
        default void handleResume() {
        }

        @Override
        default void handlePause() {
        }

        @Override
        default void handleDestroy() {
        }
    }
}
