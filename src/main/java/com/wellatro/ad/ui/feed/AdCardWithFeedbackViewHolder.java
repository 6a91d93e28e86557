/*
 * ViewHolder counterpart of the feedback card. The constructor finds the close button, shows it
 * only when the callback reports the ad as visible, and sends its clicks to onClick. A
 * close-button tap opens a feedback menu anchored on the button, with the whole item view as
 * target. Any other tap first closes an open popup, and otherwise calls onAdDismiss. Detaching
 * closes the popup held in feedbackPopup.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import unnamed.AdCardCallback;
import unnamed.AdCardConfig;
import unnamed.FeedbackMenu;
import unnamed.PopupTracker;
import unnamed.VideoPlayerManager2;

/**
 * 包含反馈能力的卡片基类，能够响应卡片上的叉叉的显示/隐藏
 */
@NBSInstrumented
public abstract class AdCardWithFeedbackViewHolder extends AdBaseViewHolder {

    protected View toggleButton = null;
    /**
     * Starts true here, unlike the view-based card, whose flag starts false.
     */
    protected boolean feedbackEnabled = true;
    PopupWindow feedbackPopup;

    public AdCardWithFeedbackViewHolder(ViewGroup parent, int layoutId, AdCardCallback callback) {
        super(parent, layoutId, callback);
        // 叉叉按钮
        toggleButton = findView(R.id.btnToggle);
        // INVISIBLE keeps the button's layout space, so getExtraWidth still subtracts its width.
        if (toggleButton != null)
            toggleButton.setVisibility(clickListener.isAdVisible() ? View.VISIBLE : View.INVISIBLE);
        // 反馈框
        if (toggleButton != null)
            toggleButton.setOnClickListener(this);
    }

    @Override
    protected void onDetached() {
        super.onDetached();
        dismissFeedback();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Called on every click before the branch, for the close button and other views alike.
        onAdAction();

        if (v.getId() == R.id.btnToggle) {
            showFeedbackMenu(itemView, findView(R.id.btnToggle));
        } else {
            // An open popup takes this tap: it is only closed, onAdDismiss is skipped, and the
            // trace is still exited before returning.
            if (feedbackPopup != null && feedbackPopup.isShowing()) {
                dismissFeedback();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            onAdDismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Creates a fresh menu per call. A selection reports a click on target to the callback, stops
     * all players, and sends the reason only when needReport is set.
     */
    protected void showFeedbackMenu(final View target, View anchor) {
        final FeedbackMenu menu = new FeedbackMenu(getContext(), adItem);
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
        if (feedbackPopup != null) {
            if (feedbackPopup.isShowing())
                feedbackPopup.dismiss();
            feedbackPopup = null;
            PopupTracker.track(null);
        }
    }

    @Override
    protected float getExtraWidth() {
        // Same arithmetic as the card view: panel width minus the tag, source and close button
        // widths, and 0 when there is no panel.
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
