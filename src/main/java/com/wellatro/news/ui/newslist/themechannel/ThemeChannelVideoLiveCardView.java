/*
 * Video-live card for the theme channel. It hides the base card's title and title background and
 * shows its own title view instead, sized by the font setting and coloured by read state. Each
 * bindData first binds the bottom panel to the current card, using a width based on the shorter
 * screen side, and routes the panel's dislike events to dispatchPanelAction. A tap on the title
 * recolours it as read, opens the detail, and then goes on to the base click handling.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.CardBottomPanelWrapper;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseCardView;

import unnamed.CardStyleManager;
import unnamed.DislikePopup;
import unnamed.FontSizeUtil;
import unnamed.ScreenUtil;

/**
 * 频道内视频直播卡
 *
 */
@NBSInstrumented
public class ThemeChannelVideoLiveCardView extends VideoLiveBaseCardView implements CardStyleManager.StyleableGroup {


    private CardBottomPanelWrapper bottomPanel;
    private TextView titleView7;
    protected int cardType = 49;
    protected int displayType = 1;
    protected String cardStyle = "video_live";

    public ThemeChannelVideoLiveCardView(Context context) {
        super(context);
    }

    public ThemeChannelVideoLiveCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ThemeChannelVideoLiveCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initPanels() {
        // Only applies edge padding; the sub-views are looked up in initSubViews.
        CardStyleManager.getInstance().applyEdgePadding(this);
    }

    @Override
    protected void initSubViews() {
        titleView7 = (TextView) findViewById(R.id.news_title);
        // The title uses this view as its listener, so taps on it reach onClick below.
        titleView7.setOnClickListener(this);
        bottomPanel = (CardBottomPanelWrapper) findViewById(R.id.buttom_panel_wrapper);
    }

    @Override
    protected void bindData() {
        // Rebinds the bottom panel on every bind so it reflects the current card. This step is
        // skipped when the layout has no panel.
        findViews();
        if (middleDivider != null) {
            // The first item hides its divider. INVISIBLE keeps the divider's space in the layout,
            // so item heights stay the same.
            if (itemData.first) {
                middleDivider.setVisibility(View.INVISIBLE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }
        // The base title and its background are hidden on every bind, and titleView7 is shown in
        // their place.
        titleView.setVisibility(GONE);
        findViewById(R.id.title_background).setVisibility(View.GONE);

        // A null or empty title hides the custom title rather than showing a blank line.
        if (!TextUtils.isEmpty(card.title)) {
            titleView7.setVisibility(VISIBLE);
            titleView7.setText(card.title);
            titleView7.setTextSize(FontSizeUtil.getFontSize());
        } else {
            titleView7.setVisibility(GONE);
        }
        // Colours the title by whether this item has already been read.
        setTitleColor(titleView7, isRead());
    }

    private void findViews() {
        if (bottomPanel != null) {
            // The panel width is the smaller of the screen width and the screen height, minus twice
            // the left padding. For example, min(1080, 1920) - 60 = 1020.
            int bottomWidth = (int) (Math.min(ScreenUtil.getScreenWidth(),
                    ScreenUtil.getScreenHeight()) - HipuApplication.getInstanceApplication().getApplicationContext().getResources().getDimension(R.dimen.news_list_padding_left) * 2);
            bottomPanel.bind(card, bottomWidth, true);
            // A new listener is set on each bind. Only dislikes are acted on; they are passed to
            // dispatchPanelAction.
            bottomPanel.setPanelDataListener(new CardBottomPanelWrapper.PanelDataListener() {
                @Override
                public void onPanelClick() {

                }

                @Override
                public void onDislike(DislikePopup.DislikeReason reason) {
                    dispatchPanelAction(reason);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole handler for click tracing, the base class's
        // handling included.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.news_title:
                // With no card, the video type falls back to 1 and autoplay to false.
                openDetail(card == null ? 1 : card.getVideoType(), card != null && card.autoPlay);
                break;
        }
        // Runs for every clicked view, the title included, after the title-specific handling.
        super.onClick(v);

        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void openDetail(int followType, boolean followOpen) {
        // The title switches to the read colour before the detail opens.
        setTitleColor(titleView7, true);
        super.openDetail(followType, followOpen);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_video_live_theme_channel;
    }

    @Override
    public void bindViews() {

    }
}
