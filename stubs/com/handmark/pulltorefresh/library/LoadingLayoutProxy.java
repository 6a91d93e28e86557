package com.handmark.pulltorefresh.library;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stands in for the loading-layout proxy of the handmark pull-to-refresh library (not served by a
 * registry): sets the labels and colors of the header that PullToRefreshBase shows while pulling
 * and refreshing.
 */
public class LoadingLayoutProxy {

    private final ProgressBar progress;
    private final TextView label;
    CharSequence pullLabel;
    CharSequence releaseLabel;
    CharSequence refreshingLabel;

    LoadingLayoutProxy(ProgressBar progress, TextView label) {
        this.progress = progress;
        this.label = label;
    }

    public void setHeaderTextColor(int color) {
        label.setTextColor(color);
    }

    public void setColor(int color) {
        progress.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }
}
