/*
 * A plain View that paints a loading-circle animation over a panel background that depends on
 * night mode. Starting, stopping and drawing are handed to a LoadingCircleDrawable bound to a
 * channel group.
 */
package com.wellatro.news.ui.Animate;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.wellatro.news.R;

import unnamed.ChannelGroup2;
import unnamed.LoadingCircleDrawable;
import unnamed.NightModeManager;

public class WebLoadingAnimate extends View {
	
	/** 动画滑动动画控制类 */
	private LoadingCircleDrawable loader;

    /**
     * 动画View
     */
    public WebLoadingAnimate(Context context, ChannelGroup2 channelGroup, int channelGroupPosition) {
        super(context);

        // The background is chosen once, at construction, from the night mode in effect at that
        // moment.
        refreshBackground();

        loader = new LoadingCircleDrawable(context, this, channelGroup,channelGroupPosition);
	}

    private void refreshBackground() {
        if(!NightModeManager.getInstance().isNightMode()){
            this.setBackgroundResource(R.color.panel_bg);
        }
        else{
            this.setBackgroundResource(R.color.panel_bg_nt);
        }
    }

	public void startLoading() {
		if (loader != null)
			loader.start();
	}

	public void stopLoading() {
		if (loader != null)
			loader.stop();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each call to the drawable checks loader first, because it is set to null when the view
		// leaves the window; after that, calls to start, stop and draw do nothing.
		if (loader != null)
			loader.draw(canvas);

	}

	public void setGroup(ChannelGroup2 channelGroup) {
		// A null group is ignored and the current binding is kept.
		if (channelGroup == null)
			return;
		if(loader != null){
			loader.bindModel(channelGroup);
		}
		
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (loader != null) {
			loader.stop();
			loader = null;
		}
	}
}
