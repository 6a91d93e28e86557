/*
 * Bottom strip of a theme card. It shows a participant count for AuthorCard2 items and a feedback
 * toggle that opens a dislike popup. initViews(false) inflates the layout and binds the views;
 * with skipInflate true the view fields stay null. setPanelData stores the item and the listener,
 * and showPopup and onClick read them later. A chosen dislike reason is forwarded to the panel
 * listener, and clicks on any other view routed here go to onPanelClick.
 */
package com.wellatro.news.ui.newslist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.CardBottomPanelWrapper;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.AccountManager;
import unnamed.AuthorCard2;
import unnamed.DislikePopup;
import unnamed.NewsItem;
import unnamed.PopupMenuHelper;

/**
 * The annotation and the NBSEventTraceEngine enter and exit calls in onClick hook click handling
 * into that agent's event tracing.
 */
@NBSInstrumented
public class ThemeBottomPanel extends YdLinearLayout implements View.OnClickListener, CardBottomPanelWrapper.PanelCallback {
    private Context context;
    private NewsItem cardData;
    private TextView joinCountView;
    private CardBottomPanelWrapper.PanelDataListener panelListener;
    private View toggleButton;

    public ThemeBottomPanel(Context context) {
        super(context);
        this.context = context;
    }

    public ThemeBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ThemeBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void initViews(boolean skipInflate) {
        // Only this branch binds joinCountView and toggleButton and sets this panel as the
        // toggle's click listener.
        if (!skipInflate) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View view = inflater.inflate(R.layout.theme_pannel, this);
            this.joinCountView = (TextView) view.findViewById(R.id.txt_theme_card_joincount);
            this.toggleButton = view.findViewById(R.id.btnToggle);
            this.toggleButton.setOnClickListener(this);
        }
    }

    @Override
    public void setPanelData(NewsItem data, CardBottomPanelWrapper.PanelDataListener listener) {
        this.cardData = data;
        if (this.toggleButton != null) {
            // A per-item flag can hide the feedback toggle. When the
            // toggle exists, data must be non-null.
            this.toggleButton.setVisibility(isHidden(data) ? View.GONE : View.VISIBLE);
        }
        this.panelListener = listener;
        // For data that is not an AuthorCard2, the count view keeps whatever visibility an earlier
        // binding gave it.
        if (data instanceof AuthorCard2) {
            AuthorCard2 authCard = (AuthorCard2) data;
            if (authCard.joinCount > 0) {
                // The count is formatted into the theme_participator_count string, for example
                // with 12; a count of zero or less hides the view instead.
                String countInfo = String.format(this.context.getResources().getString(R.string.theme_participator_count), new Object[]{Integer.valueOf(authCard.joinCount)});
                this.joinCountView.setText(countInfo);
                this.joinCountView.setVisibility(View.VISIBLE);
                return;
            }
            this.joinCountView.setVisibility(View.GONE);
        }
    }

    private boolean isHidden(NewsItem data) {
        // True hides the toggle in setPanelData.
        return data.disableFeedback;
    }

    @Override
    public void setExtraCardViewData(Object... args) {
    }

    @Override
    public void showPopup() {
        // The tip is shown only when data has been set, the toggle exists and is visible, and the
        // account manager does not ask for tips to be hidden.
        if (this.cardData != null && this.toggleButton != null && this.toggleButton.getVisibility() == View.VISIBLE && !AccountManager.getInstance().shouldHideTips()) {
            // getLocationOnScreen fills loc with the toggle's x and y in screen coordinates, which
            // place the tip.
            int[] loc = new int[2];
            this.toggleButton.getLocationOnScreen(loc);
            PopupMenuHelper.showTip(this.toggleButton.getRootView(), this.toggleButton, loc[0], loc[1], this.cardData.cardId);
        }
    }

    @Override
    public void setShowFbButton(boolean show) {
        if (this.toggleButton == null) {
            return;
        }
        // This can override the visibility chosen by setPanelData; whichever of the two runs last
        // decides.
        if (show) {
            this.toggleButton.setVisibility(View.VISIBLE);
        } else {
            this.toggleButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.btnToggle) {
            // The popup is built from the card data stored by the latest setPanelData call.
            DislikePopup popup = new DislikePopup(getContext(), this.cardData);
            popup.setListener(new DislikePopup.DislikeListener() {
                @Override
                public void onDislike(DislikePopup.DislikeReason reason) {
                    if (ThemeBottomPanel.this.panelListener != null) {
                        ThemeBottomPanel.this.panelListener.onDislike(reason);
                    }
                }
            });
            popup.show(this.toggleButton.getRootView(), this.toggleButton);
        } else if (this.panelListener != null) {
            this.panelListener.onPanelClick();
        }
        // Exit is reached after both branches, pairing with the enter call at the start.
        NBSEventTraceEngine.onClickEventExit();
    }
}
