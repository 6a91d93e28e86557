package com.wellatro.refreshcomponent.base;

import com.wellatro.thor.presentation.IRefreshFooterPresenter;

import unnamed.FooterTranslateMode;

/**
 * Load-more footer contract: the footer label follows the refresh state, with texts the page may
 * change.
 */
public interface IBaseRefreshFooterPresenter extends IRefreshFooterPresenter {

    interface View2 extends IRefreshFooterPresenter.IView<IBaseRefreshFooterPresenter> {
        void setPullToLoadTextRes(int pullToLoadTextRes);

        void setLoadFinishTextRes(int loadFinishTextRes);

        /**
         * While more may be loaded the idle footer is blank; otherwise it shows the no-more text.
         */
        void setNoMoreData(boolean value);

        void setFooterPosition(FooterTranslateMode footerPosition);

        @Override
        default void setAllowLoadMore(boolean allow) {
            setNoMoreData(allow);
        }

        /**
         * The tip shown when a load has finished.
         */
        @Override
        default void setFooterTip(int tip) {
            setLoadFinishTextRes(tip);
        }

        /**
         * The style is the ordinal of the footer's FooterTranslateMode.
         */
        @Override
        default void setFooterStyle(int style) {
            setFooterPosition(FooterTranslateMode.values()[style]);
        }
    }
}
