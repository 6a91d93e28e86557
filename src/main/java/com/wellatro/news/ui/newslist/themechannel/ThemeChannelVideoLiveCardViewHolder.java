/*
 * List view holder for the theme channel's video-live card, built on card_video_live_theme_channel
 * with a video card presenter. It hides the inherited title and title background and shows its own
 * title view, with the font setting's size and a read-state colour. The bottom panel is bound on
 * each bind. Title taps recolour the title as read, open the card's detail, and then pass to the
 * base click handling.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.CardBottomPanelWrapper;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseViewHolder;

import unnamed.ArticleCard2;
import unnamed.CardContext;
import unnamed.DislikePopup;
import unnamed.FontSizeUtil;
import unnamed.ScreenUtil;
import unnamed.VideoCardPresenter3;

/**
 * To Support Theme Channel
 */
@NBSInstrumented
public class ThemeChannelVideoLiveCardViewHolder extends VideoLiveBaseViewHolder<ArticleCard2> {

    protected int displayType = 1;
    protected String cardStyle = "video_live";
    private CardBottomPanelWrapper bottomPanel;
    private TextView titleView8;

    public ThemeChannelVideoLiveCardViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_video_live_theme_channel, VideoCardPresenter3.create(context));
        // Views are looked up once in the constructor, and the holder keeps them across rebinds.
        titleView8 = (TextView) findView(R.id.news_title);
        titleView8.setOnClickListener(this);
        bottomPanel = (CardBottomPanelWrapper) findView(R.id.buttom_panel_wrapper);
    }

    @Override
    protected void bindSubViews() {
        // Binds the bottom panel to the current card each time, because the holder can be rebound
        // to another card.
        findViews();
        if (middleDivider != null) {
            // Divider visibility follows the adapter position, so only the top row hides it. A
            // holder with no position (-1) shows it, and INVISIBLE keeps the row height unchanged.
            if (getAdapterPosition() == 0) {
                middleDivider.setVisibility(View.INVISIBLE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }
        // The inherited title and its background are hidden, and titleView8 is shown in their
        // place.
        titleView.setVisibility(View.GONE);
        findView(R.id.title_background).setVisibility(View.GONE);

        // A null or empty title hides titleView8.
        if (!TextUtils.isEmpty(card.title)) {
            titleView8.setVisibility(View.VISIBLE);
            titleView8.setText(card.title);
            titleView8.setTextSize(FontSizeUtil.getFontSize());
        } else {
            titleView8.setVisibility(View.GONE);
        }
        setTitleColor(titleView8, isRead());
    }
    private void findViews() {
        if (bottomPanel != null) {
            // The smaller of the screen width and the screen height, minus twice the left padding.
            // For example, min(1080, 1920) - 60 = 1020.
            int bottomWidth = (int) (Math.min(ScreenUtil.getScreenWidth(),
                    ScreenUtil.getScreenHeight()) - HipuApplication.getInstanceApplication().getApplicationContext().getResources().getDimension(R.dimen.news_list_padding_left) * 2);
            bottomPanel.bind(card, bottomWidth, true);
            // Only dislikes are acted on; they go to dispatchPanelAction.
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
        // The tracing calls bracket the whole handler, the base click handling included.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.news_title:
                // A null card gives video type 1 and no autoplay, and the card reference is passed
                // through as it is.
                openDetail(card, card == null ? 1 : card.getVideoType(), card != null && card.autoPlay);
                break;
        }
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void openDetail(ArticleCard2 cs, int followType, boolean followOpen) {
        // Marks the title as read before delegating.
        setTitleColor(titleView8, true);
        super.openDetail(cs, followType, followOpen);
    }
}
