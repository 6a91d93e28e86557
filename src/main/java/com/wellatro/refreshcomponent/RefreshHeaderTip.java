/*
 * A concrete tip view built on BaseRefreshHeaderTip, with a static factory that pairs it with a
 * RefreshHeaderTipPresenter.
 */
package com.wellatro.refreshcomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderTip;
import com.wellatro.refreshcomponent.base.IBaseRefreshHeaderTipPresenter;

public class RefreshHeaderTip extends BaseRefreshHeaderTip {

    public RefreshHeaderTip(Context context) {
        super(context);
    }

    public RefreshHeaderTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshHeaderTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Gives the tip full width and wrapping height, then links view and presenter both ways. The
     * presenter must be set before any pull or release, because the base class calls it without a
     * null check.
     */
    public static IBaseRefreshHeaderTipPresenter.TipView init(Context context) {
        RefreshHeaderTip refreshHeaderTip = new RefreshHeaderTip(context);
        refreshHeaderTip.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RefreshHeaderTipPresenter presenter = new RefreshHeaderTipPresenter();
        presenter.attachView(refreshHeaderTip);
        refreshHeaderTip.setPresenter(presenter);

        return refreshHeaderTip;
    }

    /**
     * An overload that accepts only the concrete presenter type, alongside the inherited setter
     * that takes the interface.
     */
    public void setPresenter(RefreshHeaderTipPresenter presenter) {
        super.setPresenter(presenter);
    }
}
