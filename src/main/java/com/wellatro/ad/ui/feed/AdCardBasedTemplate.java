/*
 * Card base for ads with a download button and an action-description line, built on the feedback
 * card. initViews finds the summary, the action text and the button, sets their sizes and wraps
 * the button in a download helper; bindContent shows or hides the action text; getDateRestWidth
 * takes both widgets' widths away from the space left for the date.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;

import unnamed.AdDownloadButtonHelper;
import unnamed.AdStyleManager;
import unnamed.DisplayUtil;

/**
 * 带下载按钮的广告卡片父类
 */

public class AdCardBasedTemplate extends AdCardWithFeedback {

    TextView downloadButton;//下载按钮

    TextView txtCountView;//行动描述文本
    /**
     * Lowered to 500 in initViews when the style manager's style is 1.
     */
    long refreshInterval = 60000;


    @TargetApi(11)
    public AdCardBasedTemplate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdCardBasedTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardBasedTemplate(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    protected void initViews() {
        // The initialized flag makes repeat calls return early, so views and the helper are
        // created once.
        if (initialized) {
            return;
        }
        super.initViews();

        summaryView = (TextView) findViewById(R.id.summary);
        if (summaryView != null) {
            summaryView.setTextSize(DisplayUtil.getTitleFontSize());
        }

        txtCountView = (TextView) findViewById(R.id.txtCount);
        if (txtCountView != null) {
            txtCountView.setTextSize(getBottomPanelSize());
        }
        downloadButton = (TextView) findViewById(R.id.downloadBtn);
        if (AdStyleManager.getInstance().style == 1) {
            refreshInterval = 500;
        }
        if (downloadButton != null) {
            // With no download button in the layout, no download helper is created.
            downloadHelper = new AdDownloadButtonHelper(downloadButton);
        }

    }

    @Override
    protected void bindContent() {
        if (txtCountView != null) {
            // An empty actionDesc hides the line, so a recycled card does not keep the previous
            // card's text.
            if (!TextUtils.isEmpty(adItem.actionDesc)) {
                txtCountView.setVisibility(View.VISIBLE);
                txtCountView.setText(adItem.actionDesc);
            } else {
                txtCountView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected float getDateRestWidth() {
        // getWidth is 0 before layout, so before the first layout pass nothing is subtracted.
        float restWidth = super.getDateRestWidth();
        if (downloadButton != null) {
            restWidth -= downloadButton.getWidth();
        }
        if (txtCountView != null) {
            restWidth -= txtCountView.getWidth();
        }
        return restWidth;
    }

}
