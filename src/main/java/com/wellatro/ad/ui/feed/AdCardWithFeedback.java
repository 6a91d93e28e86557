/*
 * Base card view for ad cards that carry a close button which opens a feedback menu. initWidgets
 * finds the button, shows it only when the click callback reports the ad as visible, and sends its
 * clicks to onClick. onClick either opens the menu or, for any other view, first closes an open
 * popup and otherwise treats the tap as a card click. A feedback choice notifies the callback,
 * stops every video player and may send a report. Detaching from the window dismisses any popup
 * held in feedbackPopup.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import unnamed.AdCardCallback;
import unnamed.AdCardConfig;
import unnamed.CardItem;
import unnamed.FeedbackMenu;
import unnamed.PopupTracker;
import unnamed.VideoPlayerManager2;

/**
 * 包含反馈能力的卡片基类，能够响应卡片上的叉叉的显示/隐藏
 */
@NBSInstrumented
public abstract class AdCardWithFeedback extends AdBaseCardView implements View.OnClickListener {

    /**
     * Close button; stays null when the layout has no btnToggle, and every use checks for that.
     */
    protected View toggleButton = null;
    protected boolean feedbackEnabled = false;
    PopupWindow feedbackPopup = null;

    public AdCardWithFeedback(Context context) {
        this(context, null);
    }

    public AdCardWithFeedback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected AdCardWithFeedback(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after the super call so a popup held in feedbackPopup does not stay on screen after
        // the card leaves its window.
        dismissFeedback();
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        // 叉叉按钮
        toggleButton = findViewById(R.id.btnToggle);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so getDateRestWidth
        // still subtracts its width.
        if (toggleButton != null)
            toggleButton.setVisibility(clickListener.isAdVisible() ? View.VISIBLE : View.INVISIBLE);
        // 反馈框
        if (toggleButton != null)
            toggleButton.setOnClickListener(this);
    }

    @Override
    public void setItemData(
            AdCardCallback callback,
            int position,
            CardItem ad,
            boolean isCardian,
            boolean feedbackEnabled) {
        // The superclass always receives false here; the caller's flag is kept only in this
        // class's own field on the next line.
        super.setItemData(callback, position, ad, isCardian, false);
        this.feedbackEnabled = feedbackEnabled;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Runs for every click, on the close button or elsewhere, before the branch below.
        beforeClick();

        if (v.getId() == R.id.btnToggle) {
            showFeedbackMenu(this, findViewById(R.id.btnToggle));
        } else {
            // While the popup is showing, a tap elsewhere only closes it and does not count as a
            // card click; the early return still exits the trace.
            if (feedbackPopup != null && feedbackPopup.isShowing()) {
                dismissFeedback();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            onCardClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Builds a new menu on each call. On a selection, the callback sees a click on target, every
     * player known to VideoPlayerManager2 is stopped, and a report is sent only when the result
     * asks for one.
     */
    protected void showFeedbackMenu(final View target, View anchor) {
        final FeedbackMenu menu = new FeedbackMenu(context, adItem);
        menu.setOnFeedbackListener(new FeedbackMenu.FeedbackListener() {
            @Override
            public void onFeedbackSelected(FeedbackMenu.FeedbackResult result) {
                clickListener.onAdClick(target, adItem);
                VideoPlayerManager2.getInstance().stopAll();
                if (result.needReport)
                    AdCardConfig.report(adItem, result.reason, result.detail);
            }
        });
        menu.show(target, anchor);
    }

    protected void dismissFeedback() {
        // Does nothing when no popup is held; otherwise it closes the popup if shown, drops the
        // reference and clears the tracker with null.
        if (feedbackPopup != null) {
            if (feedbackPopup.isShowing())
                feedbackPopup.dismiss();
            feedbackPopup = null;
            PopupTracker.track(null);
        }
    }

    @Override
    protected float getDateRestWidth() {
        // Width left for the date: panel width minus the tag, source and close button widths, or 0
        // without a panel. For example, 600 - 80 - 120 - 40 = 360. The result drops below zero if
        // those widths exceed the panel.
        if (adPanel == null)
            return 0;
        float w = adPanel.getWidth();
        if (tagView != null)
            w -= tagView.getWidth();
        if (sourceView != null)
            w -= sourceView.getWidth();
        if (toggleButton != null)
            w -= toggleButton.getWidth();
        return w;
    }
}
