/*
 * A base holder for ad cards with an optional download button and an action-count label. The
 * constructor points titleView at the summary view with the title font size and scales the count
 * text. When a download button exists, it replaces cardCallback with an AdDownloadButtonHelper
 * wrapped around that button. bindContent shows actionDesc in the count view or hides it.
 * getExtraWidth reduces the available width by the button's width.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;

import unnamed.AdCardCallback;
import unnamed.AdDownloadButtonHelper;
import unnamed.AdStyleManager;
import unnamed.DisplayUtil;

public class AdCardWithDownloadViewHolder extends AdCardWithFeedbackViewHolder {
    TextView downloadButton;
    TextView countView;
    /**
     * Delay in milliseconds, 60000 by default and 500 when the style manager reports style 1; this
     * class does not read it.
     */
    long refreshDelay = 60000L;

    public AdCardWithDownloadViewHolder(ViewGroup parent, int layoutRes, AdCardCallback cardCallback) {
        super(parent, layoutRes, cardCallback);
        titleView = (TextView) findView(R.id.summary);
        if (titleView != null) {
            titleView.setTextSize(DisplayUtil.getTitleFontSize());
        }
        countView = (TextView) findView(R.id.txtCount);
        if (countView != null) {
            countView.setTextSize(DisplayUtil.scaleFontSize(12.0f));
        }

        downloadButton = (TextView) findView(R.id.downloadBtn);
        if (AdStyleManager.getInstance().style == 1) {
            refreshDelay = 500;
        }
        if (downloadButton != null) {
            // This replaces the callback passed to the constructor, so later uses of cardCallback
            // go to the button helper.
            this.cardCallback = new AdDownloadButtonHelper(downloadButton);
        }
    }

    @Override
    protected void bindContent() {
        if (countView != null) {
            if (!TextUtils.isEmpty(adItem.actionDesc)) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(adItem.actionDesc);
            } else {
                countView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected float getExtraWidth() {
        if (downloadButton != null) {
            // For example, a parent value of 300 with a 120-pixel button gives 180; before layout
            // the button width is 0 and nothing is subtracted.
            return super.getExtraWidth() - downloadButton.getWidth();
        }
        return super.getExtraWidth();
    }
}
