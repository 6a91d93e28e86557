/*
 * Holder version of the news-flow live-video card, always built on the new-style flow layout. Its
 * constructor passes a presenter created from the CardContext to the base, then finds the bottom
 * panel, title, time and item views and hides the shared overlay title and backdrop. bindSubViews
 * sets the title and its read color and binds the panel to a width from the screen's shorter side.
 * Title or item taps open detail after marking the title read; dislikes go to the presenter and
 * are then reported with the channel id of the presenter's item source.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.CardBottomPanelWrapper;

import unnamed.FeedItem;
import unnamed.StatsReporter2;
import unnamed.DislikePopup;
import unnamed.CardContext;
import unnamed.ArticleCard2;
import unnamed.VideoCardPresenter3;
import unnamed.DensityHelper;
import unnamed.DisplayUtil;
import unnamed.PageEnumProvider;
import unnamed.Analytics;

/**
 * 首页新闻列表视频直播的摘要流card
 */
@NBSInstrumented
public class VideoLiveForFlowViewHolder extends VideoLiveBaseViewHolder<ArticleCard2> {

    private CardBottomPanelWrapper bottomPanel;

    private TextView newsTitleView;

    private TextView newsTimeView;

    private View channelItemView;


    public VideoLiveForFlowViewHolder(ViewGroup parent, CardContext params) {
        // The base constructor has already inflated the layout and found the shared views, so
        // titleView exists below.
        super(parent, R.layout.card_video_live_flow_ns, VideoCardPresenter3.create(params));

        bottomPanel = (CardBottomPanelWrapper) findView( R.id.buttom_panel_wrapper);
        newsTitleView = (TextView) findView( R.id.news_title);
        newsTitleView.setOnClickListener(this);
        newsTimeView = (TextView) findView( R.id.news_time);
        // The overlay title is hidden; newsTitleView replaces it.
        titleView.setVisibility(View.GONE);
        channelItemView =  findView( R.id.channel_video_live_item);
        channelItemView.setOnClickListener(this);

        findView(R.id.title_background).setVisibility(View.GONE);
        // Screens under 481px wide get a smaller initial title size.
        if(DensityHelper.getScreenWidth() < 481){
            newsTitleView.setTextSize(16.5f);
        }

    }


    @Override
    public void bindSubViews() {
        // Shown as plain text, with no color spans.
        if (!TextUtils.isEmpty(card.title)) {
            newsTitleView.setText(VideoCardPresenter3.getDisplayTitle(card));
        } else {
            newsTitleView.setText("");
        }
        //修改title字体大小
        newsTitleView.setTextSize(DisplayUtil.getTitleFontSize());
        // The title color follows read state on every bind, so recycled holders don't keep a stale
        // color.
        setTitleColor(newsTitleView, isRead());
        // Example: 1080x1920 with 45px padding gives min(1080, 1920) - 90 = 990.
        int width = (int) (Math.min(DensityHelper.getScreenWidth(),
                DensityHelper.getScreenHeight()) -
                        2 * HipuApplication.getInstanceApplication().getApplicationContext().getResources().getDimension(R.dimen.news_list_padding_left));
        // The shorter screen side keeps the panel width the same in either orientation.
        bottomPanel.bind(card, width, true);
        // Replaced on each bind; dispatchPanelAction reads the current card field, so feedback
        // targets the card bound last.
        bottomPanel.setPanelDataListener(new CardBottomPanelWrapper.PanelDataListener() {
            @Override
            public void onPanelClick() {

            }
            @Override
            public void onDislike(DislikePopup.DislikeReason feedback) {
                dispatchPanelAction(feedback);
            }

        });
    }

    /**
     * These ids open detail here; the base handler runs afterwards but does nothing for them, so
     * detail opens once.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.news_title:
            case R.id.channel_video_live_item:
                openDetail(card, null == card ? 1 : card.getVideoType(), card == null ? false : card.autoPlay);
                break;
            default:
                break;
        }
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();

    }

    @Override
    public void openDetail(ArticleCard2 item, int streamPosition, boolean autoPlay) {
        // Shows the read color before the presenter opens the card.
        setTitleColor(newsTitleView,true);
        super.openDetail(item, streamPosition, autoPlay);
    }

    @Override
    protected void dispatchPanelAction(DislikePopup.DislikeReason actionData) {
        super.dispatchPanelAction(actionData);
        ContentValues values = new ContentValues();
        Context context = getContext();
        int pageId = 0;
        if (context instanceof PageEnumProvider) {
            pageId = ((PageEnumProvider) context).getPageEnumId();
        }
        values.put("actionSrc", "newsLisView");
        values.put("option", "-1");
        // Here actionHelper is used without a null check, so it must be set for reporting to work.
        values.put("channelId", actionHelper.getItemSource().source.channelId);
        StatsReporter2.report(pageId, card, values);
        Analytics.reportListView(getContext(), "newsListView");
    }



}
