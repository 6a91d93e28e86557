/*
 * View contract for a load-more footer, extending LoadMoreFooter with setters for style, tip and
 * whether loading more is allowed.
 */
package com.wellatro.thor.presentation;

import com.wellatro.cleanmvp.IPresenter;

import unnamed.LoadMoreFooter;

public interface IRefreshFooterPresenter extends IPresenter {
    interface IView<Presenter extends IRefreshFooterPresenter> extends IPresenter.IView, LoadMoreFooter {
        void setFooterStyle(int style);

        void setAllowLoadMore(boolean allow);

        void setFooterTip(int tip);
    }
}
