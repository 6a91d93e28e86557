/*
 * View contract for a refresh header, extending RefreshHeader2 with handlers for the host's
 * resume, pause and destroy.
 */
package com.wellatro.thor.presentation;

import com.wellatro.cleanmvp.IPresenter;

import unnamed.RefreshHeader2;

public interface IRefreshHeaderPresenter extends IPresenter {
    interface IView extends IPresenter.IView, RefreshHeader2 {
        void handleResume();

        void handlePause();

        void handleDestroy();
    }
}
