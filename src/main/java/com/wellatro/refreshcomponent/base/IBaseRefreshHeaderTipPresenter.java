package com.wellatro.refreshcomponent.base;

import com.wellatro.thor.presentation.IRefreshHeaderTipPresenter;

/**
 * Presenter of the tip shown under the header after a refresh; it tints the tip.
 */
public interface IBaseRefreshHeaderTipPresenter extends IRefreshHeaderTipPresenter {

    void updateTint();

    interface TipView extends IRefreshHeaderTipPresenter.IView {
        void applyTint(int color);

        void onRelease();

        void showDelayed(int delay);

        void hideDelayed(int delay);

        /**
         * The layout gives the delay after which the finished refresh shows the tip.
         */
        @Override
        default void setRefreshFinishOffset(int offset) {
            showDelayed(offset);
        }

        /**
         * The layout gives how long the tip stays before it hides.
         */
        @Override
        default void setLoadFinishOffset(int offset) {
            hideDelayed(offset);
        }
    }
}
