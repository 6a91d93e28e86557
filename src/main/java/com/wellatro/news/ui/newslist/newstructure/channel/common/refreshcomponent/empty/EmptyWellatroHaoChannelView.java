/*
 * An empty-state view with a fixed layout and no data. Its only behaviour is to attach
 * AnimationHelper in onError and detach it in registerBus.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.R;

import unnamed.AnimationHelper;

public class EmptyWellatroHaoChannelView extends FrameLayout implements IEmptyViewPresenter.EmptyView {

    public EmptyWellatroHaoChannelView(@NonNull Context context) {
        super(context);
        initView();
    }

    public EmptyWellatroHaoChannelView(@NonNull Context context,
                                     @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmptyWellatroHaoChannelView(@NonNull Context context,
                                     @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The whole view is this inflated layout. setErrorStr and setErrorImg leave it unchanged.
     */
    private void initView() {
        LayoutInflater.from(getContext())
                      .inflate(R.layout.yidianhao_empty_more_new,
                               this,
                               true);
    }

    @Override
    public void setErrorStr(String str) {
    }

    @Override
    public void setErrorImg(int resId) {
    }

    /**
     * Takes a presenter but keeps no reference, so no presenter callbacks come from this view.
     */
    public void setPresenter(IEmptyViewPresenter emptyViewPresenter) {
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Attach and detach are split between onError and registerBus, so callers pair them in
        // that order.
        AnimationHelper.attach(this);
    }

    @Override
    public void registerBus() {
        AnimationHelper.detach(this);
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public View getView() {
        return this;
    }
}
