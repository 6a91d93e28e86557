package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.DislikePopup;
import unnamed.NewsItem;

/**
 * The row under a feed card. It holds the panel that its layout gives it (live, answer author, theme or channel
 * recommendation panel), binds the card to it and hands the panel's dislike and click actions to the card view.
 */
public class CardBottomPanelWrapper extends FrameLayout {

    /** A panel that can sit in the wrapper. */
    public interface PanelCallback {
        void initViews(boolean nightTheme);

        void setPanelData(NewsItem item, PanelDataListener listener);

        void setExtraCardViewData(Object... data);

        /** Points the user at the panel's dislike button. */
        void showPopup();

        void setShowFbButton(boolean show);
    }

    /** What the card view does with the panel's actions. */
    public interface PanelDataListener {
        void onDislike(DislikePopup.DislikeReason reason);

        void onPanelClick();
    }

    private PanelCallback panel;
    private NewsItem card;
    private PanelDataListener listener;

    public CardBottomPanelWrapper(Context context) {
        super(context);
    }

    public CardBottomPanelWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the card in the panel; width is the room the card gives it and showFbButton whether the dislike
     * button shows. Without a panel the wrapper is hidden.
     */
    public void bind(NewsItem card, int width, boolean showFbButton) {
        this.card = card;
        if (panel == null) {
            for (int i = 0; i < getChildCount() && panel == null; i++) {
                View child = getChildAt(i);
                if (child instanceof PanelCallback) {
                    panel = (PanelCallback) child;
                    panel.initViews(false);
                }
            }
        }
        setVisibility(panel == null || card == null ? GONE : VISIBLE);
        if (panel == null || card == null) {
            return;
        }
        panel.setExtraCardViewData(width);
        panel.setShowFbButton(showFbButton);
        panel.setPanelData(card, listener);
    }

    public void setPanelDataListener(PanelDataListener listener) {
        this.listener = listener;
        if (panel != null && card != null) {
            panel.setPanelData(card, listener);
        }
    }

    /** After a tap on the card the panel shows its dislike hint. */
    public void onItemClicked() {
        if (panel != null && card != null) {
            panel.showPopup();
        }
    }
}
