/*
 * A pull-to-refresh header with a share button for the current channel. A tap on the share view
 * goes to the presenter, which logs the tap and calls back showShareDialog with the channel.
 * showShareDialog collapses the refresh panel through the last RefreshLayout seen in
 * onRefreshStateChanged, then shows a share bottom sheet unless one is already showing.
 * createShareHeader builds and links the header and its presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import unnamed.Channel;
import unnamed.ChannelBinding;
import unnamed.RefreshState;
import unnamed.ShareBottomSheetFragment;
import unnamed.ShareParams;

public class ChannelRefreshHeaderWithShare extends ColorfulFrameRefreshHeader implements IChannelRefreshHeaderWithSharePresenter.ShareHeaderView {
    private View shareView;
    /**
     * Typed reference used for the share callback. The superclass also receives the presenter.
     */
    private IChannelRefreshHeaderWithSharePresenter presenter3;
    private ShareBottomSheetFragment shareFragment;

    /**
     * Captured from the latest state change. It is null before the first change, and then
     * showShareDialog skips the collapse.
     */
    private RefreshLayout refreshLayout;


    public ChannelRefreshHeaderWithShare(@NonNull Context context) {
        super(context);
    }

    public ChannelRefreshHeaderWithShare(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRefreshHeaderWithShare(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.refresh_header_with_share, this, true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        shareView = findViewById(R.id.share_view);
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Needs setPresenter to have run before the first tap, because presenter3 is null
                // until then.
                presenter3.onShareClicked();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void initPositions() {
        super.initPositions();
    }

    public void setPresenter(IChannelRefreshHeaderWithSharePresenter channelRefreshHeaderWithSharePresenter) {
        super.setPresenter(channelRefreshHeaderWithSharePresenter);
        this.presenter3 = channelRefreshHeaderWithSharePresenter;
    }

    @Override
    public int getExposeHeight() {
        // The exposed height equals the share view's measured height, which is 0 before the first
        // measure pass.
        return shareView.getMeasuredHeight();
    }

    @Override
    public void showShareDialog(Channel channel) {


        //自动收起刷新面板
        if (refreshLayout != null) {
            refreshLayout.restoreToTop();
        }

        if (shareFragment == null || !shareFragment.isShowing()) {
            // A new fragment is built only when none is showing.
            shareFragment = ShareBottomSheetFragment.newInstance(new ShareBottomSheetFragment.ShareFragmentBuilder().setShareData(new ShareParams(channel)).setActionSrc("newsfeeds"));
            // The cast needs the header to live in a FragmentActivity context.
            shareFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
        }

    }

    @Override
    public void onRefreshStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Stored before the base handling so that a later share tap can collapse the panel.
        this.refreshLayout = refreshLayout;

        super.onRefreshStateChanged(refreshLayout, oldState, newState);
    }

    public static IRefreshHeaderPresenter.IView createShareHeader(@NonNull Context context, @NonNull ChannelBinding dataManager) {
        ChannelRefreshHeaderWithShare header = new ChannelRefreshHeaderWithShare(context);
        View view = header.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The presenter gets the header before the header gets the presenter, as in the other
        // header factories.
        ChannelRefreshHeaderWithSharePresenter presenter = new ChannelRefreshHeaderWithSharePresenter(dataManager);
        presenter.setView(header);
        header.setPresenter(presenter);
        return header;
    }
}
