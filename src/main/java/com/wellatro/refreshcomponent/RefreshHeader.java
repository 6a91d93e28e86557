/*
 * A concrete header built on ColorfulFrameRefreshHeader, with a static factory that wires it to a
 * RefreshHeaderPresenter.
 */
package com.wellatro.refreshcomponent;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.wellatro.refreshcomponent.base.IColorfulRefreshHeaderPresenter;

public class RefreshHeader extends ColorfulFrameRefreshHeader {

    public RefreshHeader(@NonNull Context context) {
        super(context);
    }

    public RefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the one-argument constructor, the only one that runs full setup. It gives the header
     * full width and wrapping height, then links view and presenter both ways: the presenter gets
     * the view through attachView, and the view gets the presenter.
     */
    public static IColorfulRefreshHeaderPresenter.HeaderView init(Context context) {
        RefreshHeader refreshHeader = new RefreshHeader(context);
        refreshHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RefreshHeaderPresenter presenter = new RefreshHeaderPresenter();
        presenter.attachView(refreshHeader);
        refreshHeader.setPresenter(presenter);

        return refreshHeader;
    }

    /**
     * An overload that accepts only the concrete presenter type; it sits beside the inherited
     * setter that takes the interface.
     */
    public void setPresenter(RefreshHeaderPresenter presenter) {
        super.setPresenter(presenter);
    }
}
