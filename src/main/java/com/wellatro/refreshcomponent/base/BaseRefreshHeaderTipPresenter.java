package com.wellatro.refreshcomponent.base;

import android.arch.lifecycle.LifecycleOwner;

/**
 * Base of the header tip presenters: keeps the attached tip; subclasses work out the tint in
 * refreshTint.
 */
public abstract class BaseRefreshHeaderTipPresenter implements IBaseRefreshHeaderTipPresenter {

    protected TipView view;

    public void attachView(TipView view) {
        this.view = view;
    }

    public abstract void refreshTint();

    @Override
    public void updateTint() {
        refreshTint();
    }

    @Override
    public LifecycleOwner getLifecycle() {
        return view != null && view.context() instanceof LifecycleOwner ? (LifecycleOwner) view.context() : null;
    }
}
