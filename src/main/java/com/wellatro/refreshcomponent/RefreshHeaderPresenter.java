package com.wellatro.refreshcomponent;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderPresenter;

/**
 * Presenter of the default refresh header: tints it with the app's primary blue.
 */
public class RefreshHeaderPresenter extends BaseRefreshHeaderPresenter {

    public void attachView(RefreshHeader header) {
        bindView(header);
    }

    @Override
    public void updateHeader() {
        view.applyTint(view.context().getResources().getColor(R.color.skin_primary_blue));
    }
}
