/*
 * View contract for the refresh tip, extending RefreshCompleteIndicator with a setter for the tip
 * text and a method that starts its animation.
 */
package com.wellatro.thor.presentation;

import com.wellatro.cleanmvp.IPresenter;

import unnamed.RefreshCompleteIndicator;

public interface IRefreshHeaderTipPresenter extends IPresenter {
    interface IView extends IPresenter.IView, RefreshCompleteIndicator {
        void startTipAnimation();

        void setRefreshTip(String tip);
    }
}
