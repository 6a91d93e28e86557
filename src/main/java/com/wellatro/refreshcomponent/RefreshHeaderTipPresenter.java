package com.wellatro.refreshcomponent;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderTipPresenter;

/**
 * Presenter of the default header tip: tints it with the app's primary blue.
 */
public class RefreshHeaderTipPresenter extends BaseRefreshHeaderTipPresenter {

    @Override
    public void refreshTint() {
        view.applyTint(view.context().getResources().getColor(R.color.skin_primary_blue));
    }
}
