/*
 * A pull-to-refresh header that can show an advertisement image above the feed. createAdHeader
 * builds the header and a ChannelRefreshAdHeaderPresenter and links them in both directions.
 * onRefreshStateChanged sends refresh phases to the presenter: REFRESHING starts its timer,
 * REFRESH_FINISH records the shown ad, and the move from REFRESH_COMPLETE_RESTORING to NONE loads
 * the next ad. The presenter answers through showBitmap or hideBitmap, and the hasBitmap flag they
 * set decides where the header rests after the refresh completes.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.refreshlayout.RefreshLayout;

import unnamed.ItemListTimer;
import unnamed.RefreshState;

public class AdHeaderRefreshHeaderWithImage extends ColorfulFrameRefreshHeader implements IChannelRefreshAdHeaderPresenter.AdHeaderView {
    /**
     * Typed reference used for the ad calls. The superclass also receives the presenter through
     * super.setPresenter.
     */
    private IChannelRefreshAdHeaderPresenter presenter2;
    private ImageView adImage;
    /**
     * True only between showBitmap and hideBitmap. getRefreshCompletePosition reads it.
     */
    private boolean hasBitmap;

    public AdHeaderRefreshHeaderWithImage(@NonNull Context context) {
        super(context);
    }

    public AdHeaderRefreshHeaderWithImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdHeaderRefreshHeaderWithImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.refresh_header_with_image, this, true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        adImage = (ImageView) findViewById(R.id.refresh_image);
    }

    @Override
    protected void initPositions() {
        super.initPositions();
    }

    @Override
    public int getStayDurationAfterRefreshComplete() {
        // Delegates to the presenter, which returns the timer's remaining delay, so setPresenter
        // must run first.
        return presenter2.getStayDuration();
    }

    public void setPresenter(IChannelRefreshAdHeaderPresenter channelRefreshAdHeaderPresenter) {
        super.setPresenter(channelRefreshAdHeaderPresenter);
        this.presenter2 = channelRefreshAdHeaderPresenter;
    }

    @Override
    public int getRefreshCompletePosition() {
        // With an image loaded, the header stays at the refreshing position after completion,
        // keeping the ad in view; without one it uses the base position.
        return hasBitmap ? getRefreshingPosition() : super.getRefreshCompletePosition();
    }

    @Override
    public void showBitmap(Bitmap adImageBitmap) {
        hasBitmap = true;
        adImage.setImageBitmap(adImageBitmap);
    }

    @Override
    public void hideBitmap() {
        hasBitmap = false;
        adImage.setImageBitmap(null);
    }

    @Override
    public void onRefreshStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onRefreshStateChanged(refreshLayout, oldState, newState);
        if (oldState == RefreshState.REFRESH_COMPLETE_RESTORING && newState == RefreshState.NONE) {
            // 下拉后重新检测是否需要加载广告并重新绘制广告图片
            presenter2.loadAd();
        }
        // Starts the presenter's display timer for the ad.
        if (newState == RefreshState.REFRESHING) {
            presenter2.onRefreshing();
        }
        // Records the current ad as shown and stops the timer.
        if (newState == RefreshState.REFRESH_FINISH) {
            presenter2.onRefreshFinish();
        }
    }

    public static IChannelRefreshAdHeaderPresenter.AdHeaderView createAdHeader(@NonNull Context context, @NonNull ItemListTimer dataManager) {
        AdHeaderRefreshHeaderWithImage header = new AdHeaderRefreshHeaderWithImage(context);
        View view = header.getView();
        // RefreshLayout.LayoutParams give the header full width and a wrap-content height inside
        // the refresh layout.
        view.setLayoutParams(new RefreshLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // createAdHeader does not call loadAd itself, so no ad image is set until loadAd is
        // called, for example by the first restore to NONE.
        ChannelRefreshAdHeaderPresenter presenter = new ChannelRefreshAdHeaderPresenter(dataManager);
        presenter.setView(header);
        header.setPresenter(presenter);
        return header;
    }
}
