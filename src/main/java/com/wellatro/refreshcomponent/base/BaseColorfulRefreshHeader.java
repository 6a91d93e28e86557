/*
 * An abstract header that holds one LoadingView added in code and reports its positions to the
 * refresh layout, with the refreshing and trigger positions derived from its own measured height.
 * The presenter is asked for a tint as soon as it is set.
 */
package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.HeaderStyle;

/**
 * 带Loading动画的刷新头
 */
public abstract class BaseColorfulRefreshHeader extends FrameLayout implements IColorfulRefreshHeaderPresenter.HeaderView {

    protected LoadingView loadingView;
    private IColorfulRefreshHeaderPresenter presenter;

    public BaseColorfulRefreshHeader(@NonNull Context context) {
        super(context);

        initLoadingView();
    }

    public BaseColorfulRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initLoadingView();
    }

    public BaseColorfulRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLoadingView();
    }

    /**
     * Every constructor calls this, so each instance gets one transparent LoadingView as a child.
     * A subclass that overrides it runs before its own field initialisers.
     */
    protected void initLoadingView() {
        loadingView = new LoadingView(getContext());
        loadingView.setBackgroundColor(Color.TRANSPARENT);
        addView(loadingView);
    }

    public void setPresenter(IColorfulRefreshHeaderPresenter presenter) {
        this.presenter = presenter;
        // The presenter must not be null, since updateTint is called on it at once.
        this.presenter.updateTint();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getExposeHeight() {
        return 0;
    }

    @Override
    public int getStayDurationAfterRefreshComplete() {
        return 2000;
    }

    @Override
    public int getRefreshTriggerPosition() {
        // Refresh triggers 100 pixels past the measured height, for example at 304 for a 204-pixel
        // header. The refreshing and completion positions both stay at the measured height.
        return getMeasuredHeight() + 100;
    }

    @Override
    public int getRefreshCompletePosition() {
        return getRefreshingPosition();
    }

    @Override
    public int getTwoLevelTriggerPosition() {
        return 0;
    }

    @Override
    public int getRefreshingPosition() {
        return getMeasuredHeight();
    }

    @Override
    public HeaderStyle getHeaderType() {
        return HeaderStyle.BOTH_TRANSLATE;
    }

}
