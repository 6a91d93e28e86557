/*
 * Fills the bottom strip of a channel recommendation card with the channel name, its book count
 * and a dislike button. initViews inflates the layout once and, for the old card style, sizes the
 * count text by screen width. setPanelData then binds each DocCard and keeps the listener that
 * later clicks report to. A dislike-button click opens a DislikePopup whose reason goes to the
 * listener, other clicks call onPanelClick, and showPopup places a menu over the button for
 * logged-out users.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.CardBottomPanelWrapper;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AccountManager;
import unnamed.CardStyleManager;
import unnamed.DislikePopup;
import unnamed.DisplayUtil;
import unnamed.DocCard;
import unnamed.NewsItem;
import unnamed.PopupMenuHelper;
import unnamed.ScreenUtil;

@NBSInstrumented
public class ChannelRecommendBottomPanel extends LinearLayout implements View.OnClickListener,
        CardBottomPanelWrapper.PanelCallback {
    protected YdTextView channelNameView = null;
    protected TextView bookCountView = null;
    /**
     * Dislike button. It is null until initViews inflates the day layout, so the other methods
     * check it before use.
     */
    View toggleButton = null;
    protected boolean shown = false;
    private DocCard card;
    private CardBottomPanelWrapper.PanelDataListener dataListener;
    private Context context;

    public ChannelRecommendBottomPanel(Context context) {
        super(context);
        this.context = context;
    }

    public ChannelRecommendBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ChannelRecommendBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btnToggle) {
            final DislikePopup dislikePopup = new DislikePopup(getContext(), card);
            dislikePopup.setListener(new DislikePopup.DislikeListener() {
                @Override
                public void onDislike(DislikePopup.DislikeReason reason) {
                    // The popup's reason is passed to the listener as received.
                    if (dataListener != null) {
                        dataListener.onDislike(reason);
                    }
                }
            });
            dislikePopup.show(toggleButton.getRootView(), toggleButton);
        } else {
            if (dataListener != null) {
                dataListener.onPanelClick();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void initViews(boolean nightTheme) {
        // Nothing is inflated when nightTheme is true, so the view fields stay null.
        if (!nightTheme) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(CardStyleManager.getInstance().isNewStyleSupported() ? R.layout.card_button_panel_channel_recommend_ns : R.layout.card_button_panel_channel_recommend, this);
            channelNameView = (YdTextView) view.findViewById(R.id.channel_name);
            bookCountView = (TextView) view.findViewById(R.id.book_count);
            toggleButton = view.findViewById(R.id.btnToggle);
            toggleButton.setOnClickListener(this);
            // Text size is adjusted only for the old card style. Screen widths below 481 get 11,
            // for example a width of 480, and wider screens get DisplayUtil.scale(12).
            // setTextSize(float) reads the value in sp.
            if (!CardStyleManager.getInstance().isNewStyleSupported()) {
                if (ScreenUtil.getScreenWidth() < 481) {
                    bookCountView.setTextSize(11);
                } else {
                    float textSize = DisplayUtil.scale(12);
                    bookCountView.setTextSize(textSize);
                }
            }
        }
    }

    @Override
    public void setPanelData(NewsItem item, CardBottomPanelWrapper.PanelDataListener newsItemEventListener) {
        // Recomputed on each bind so a reused panel shows the right button state.
        if (toggleButton != null) {
            toggleButton.setVisibility(shouldHide(item) ? GONE : VISIBLE);
        }

        dataListener = newsItemEventListener;
        // The item must be a DocCard with a channel, because its name and book count are read
        // straight away.
        card = (DocCard) item;
        // Each label is shown only when its text is non-empty and hidden otherwise, so an earlier
        // card's value never stays visible.
        if (!TextUtils.isEmpty(card.channel.name)) {
            channelNameView.setVisibility(VISIBLE);
            channelNameView.setText(card.channel.name);
        } else
            channelNameView.setVisibility(GONE);
        if (!TextUtils.isEmpty(card.channel.bookCount)) {
            bookCountView.setVisibility(VISIBLE);
            bookCountView.setText(card.channel.bookCount);
        } else
            bookCountView.setVisibility(GONE);
    }

    @SuppressWarnings("RedundantIfStatement")
    private boolean shouldHide(NewsItem item) {
        // Hidden on the search results page and for items flagged hideDislikeButton.
        if (getContext() instanceof SearchResultPageActivity) {
            return true;
        }
        if (item.hideDislikeButton) {
            return true;
        }
        return false;
    }

    @Override
    public void setExtraCardViewData(Object... params) {
    }

    @Override
    public void showPopup() {
        if (card == null) {
            return;
        }

        // The menu needs a bound card and a visible button. It then shows only for logged-out
        // users, at the button's screen position and with the card's docId.
        if (toggleButton == null || toggleButton.getVisibility() != VISIBLE) {
            return;
        }

        if (!AccountManager.getInstance().isLoggedIn()) {
            int[] coor = new int[2];
            toggleButton.getLocationOnScreen(coor);
            PopupMenuHelper.show(toggleButton.getRootView(), toggleButton, coor[0], coor[1], card.docId);
        }
    }

    @Override
    public void setShowFbButton(boolean show) {
        // Overrides the button's visibility directly; the next setPanelData replaces it with
        // shouldHide's result.
        if (toggleButton != null) {
            if (show) {
                toggleButton.setVisibility(VISIBLE);
            } else {
                toggleButton.setVisibility(GONE);
            }
        }
    }

}
