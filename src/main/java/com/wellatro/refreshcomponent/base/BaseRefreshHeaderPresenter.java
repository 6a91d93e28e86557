package com.wellatro.refreshcomponent.base;

import android.arch.lifecycle.LifecycleOwner;

/**
 * Base of the header presenters: keeps the bound header; subclasses work out the tint in
 * updateHeader.
 */
public abstract class BaseRefreshHeaderPresenter implements IColorfulRefreshHeaderPresenter {

    protected HeaderView view;

    public void bindView(HeaderView view) {
        this.view = view;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view != null && view.context() instanceof LifecycleOwner ? (LifecycleOwner) view.context() : null;
    }
}
