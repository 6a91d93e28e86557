/*
 * A recycler-holder version of the live-video card that adds live status, participant count and a
 * separate news title to the base holder's image, title and duration. The base bind stores the
 * card and channel id, then calls bindExtra here to fill the live fields and bind the bottom panel
 * with a dislike listener. Clicks on the image, play button or either title recolor the title as
 * read and pass the card to clickHandler. Dislikes go through dispatchAction, which forwards to
 * the presenter and then reports stats and analytics.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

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

import java.text.DecimalFormat;

import unnamed.Analytics;
import unnamed.CardContext;
import unnamed.DisplayUtil;
import unnamed.DislikePopup;
import unnamed.LiveCard;
import unnamed.PageEnumProvider;
import unnamed.ScreenUtil;
import unnamed.StatsReporter2;

@NBSInstrumented
public class ZhiboVideoLargeImageCardViewHolder extends ZhiboVideoBaseCardViewHolder<LiveCard> {

    /**
     * Field initializers run after the base constructor returns, so these lookups happen before
     * the constructor body below.
     */
    private CardBottomPanelWrapper bottomPanel = (CardBottomPanelWrapper) findView(R.id.buttom_panel_wrapper);
    private TextView newsTitleView = (TextView) findView(R.id.news_title);
    private TextView statusView = (TextView) findView(R.id.zhibo_status);
    private TextView peopleView = (TextView) findView(R.id.zhibo_people);

    public ZhiboVideoLargeImageCardViewHolder(ViewGroup parent, CardContext tracker) {
        // The live layout resource is passed as the base constructor's second argument.
        super(parent, R.layout.card_video_live_zhibo, tracker);
        newsTitleView.setOnClickListener(this);
        // The base title and its background are hidden, and newsTitleView shows the title instead.
        titleView.setVisibility(View.GONE);
        findView(R.id.title_background).setVisibility(View.GONE);

        if (ScreenUtil.getScreenWidth() < 481) {
            newsTitleView.setTextSize(16.5f);
        }
    }

    @Override
    protected void bindExtra() {
        if (!TextUtils.isEmpty(card.title)) {
            newsTitleView.setText(card.title);
        }

        showStatus(card.status);
        showPeopleCount(card.onlineUsers);
        // isCached supplies the read flag, so a card that was already read gets the read color as
        // soon as it is bound.
        setTitleColor(newsTitleView, isCached());
        newsTitleView.setTextSize(DisplayUtil.getFontSize());


        // The same width rule as the custom-view card: the smaller of the screen width and the
        // window width minus twice the left padding.
        int screenWidth = (int) Math.min(ScreenUtil.getScreenWidth(),
                ScreenUtil.getWindowWidth() - HipuApplication.getInstanceApplication()
                        .getApplicationContext().getResources()
                        .getDimension(R.dimen.news_list_padding_left) * 2);
        bottomPanel.bind(card, screenWidth, true);

        bottomPanel.setPanelDataListener(new CardBottomPanelWrapper.PanelDataListener() {
            @Override
            public void onPanelClick() {
            }

            @Override
            public void onDislike(DislikePopup.DislikeReason reason) {
                if (reason != null) {
                    dispatchAction(reason);
                }
            }
        });
    }

    //展示参与人数
    private void showPeopleCount(long onlineUsers) {
        // Negative counts are clamped to 0. For example, 9999 is shown as is, and 25000 shows as
        // 2.50 followed by the ten-thousand suffix.
        if (onlineUsers < 0) {
            onlineUsers = 0;
        }
        StringBuilder peopleCount = new StringBuilder();
        if (onlineUsers < 10000) {
            peopleCount.append(onlineUsers).append("人参与");
        } else {
            peopleCount.append(new DecimalFormat("0.00").format((float)onlineUsers / 10000)).append("万人参与");
        }

        peopleView.setText(peopleCount.toString());
    }

    //展示状态
    private void showStatus(int status) {
        // Codes 1 to 3 each get their own label, while 0 and every other value share one fallback
        // label.
        switch (status) {
            case 0:
                statusView.setText("未知");
                break;
            case 1:
                statusView.setText("未开始");
                break;
            case 2:
                statusView.setText("直播中");
                break;
            case 3:
                statusView.setText("已结束");
                break;
            default:
                statusView.setText("未知");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        switch (id) {
            case R.id.video_play_button:
            case R.id.large_image:
            case R.id.video_title:
            case R.id.news_title:
                setTitleColor(newsTitleView, true);
                // This private initViews is a separate method from the base class's private one,
                // and it only forwards the click to clickHandler.
                initViews();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void initViews() {
        clickHandler.onCardClick(card);
    }

    @Override
    protected void dispatchAction(DislikePopup.DislikeReason reason) {
        super.dispatchAction(reason);
        Context context = getContext();
        int pageId = 0;
        if (context instanceof PageEnumProvider) {
            PageEnumProvider activity = (PageEnumProvider) context;
            pageId = activity.getPageEnumId();
        }
        ContentValues vals = new ContentValues();
        vals.put("actionSrc", "newsLisView");
        vals.put("option", "-1");
        // channelId holds the value that bind copied from the card.
        vals.put("channelId", channelId);
        StatsReporter2.report(pageId, card, vals);
        Analytics.onEvent(getContext(), "newsListView");
    }
}
