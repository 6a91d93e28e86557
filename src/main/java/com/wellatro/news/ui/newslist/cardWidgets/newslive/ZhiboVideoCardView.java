/*
 * A custom-view version of the live-video card that shows live status, participant count and a
 * news title in place of the inherited title. Binding fills these views from a LiveCard and binds
 * a bottom panel sized to the list width; if the data is not a LiveCard, binding does nothing.
 * Clicks on the image, play button or either title recolor the title as read and pass the card to
 * actionHelper. A dislike from the bottom panel goes through dispatchAction, which runs the
 * parent's handling and then reports a stats event and an analytics event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import android.content.ContentValues;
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

import java.text.DecimalFormat;

import unnamed.Analytics;
import unnamed.CardStyleManager;
import unnamed.DisplayUtil;
import unnamed.DislikePopup;
import unnamed.LiveCard;
import unnamed.PageEnumProvider;
import unnamed.ScreenUtil;
import unnamed.StatsReporter2;

@NBSInstrumented
public class ZhiboVideoCardView extends ZhiboVideoBaseCardView implements CardStyleManager.StyleableGroup {
    protected LiveCard liveCard = null;
    private CardBottomPanelWrapper bottomPanel;
    private TextView newsTitleView;
    private TextView statusView;
    private TextView peopleView;

    public ZhiboVideoCardView(Context context) {
        super(context);
    }

    public ZhiboVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhiboVideoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void setupLayout() {
        // Registers this view with the style manager, which bindViews later uses again to apply
        // edge padding.
        CardStyleManager.getInstance().register(this);
        bottomPanel = (CardBottomPanelWrapper) findViewById(R.id.buttom_panel_wrapper);
    }

    @Override
    protected void bindLayoutSpecific() {
        // For any other card type, liveCard stays null and the views are left untouched.
        if (cardData instanceof LiveCard) {
            liveCard = (LiveCard) cardData;

            if (!TextUtils.isEmpty(cardData.title)) {
                newsTitleView.setText(cardData.title);
            }

            showStatus(liveCard.status);
            showPeopleCount(liveCard.onlineUsers);
            // isBookmarked supplies the read flag that picks the title color here.
            applyTextColor(newsTitleView, isBookmarked());
            newsTitleView.setTextSize(DisplayUtil.getFontSize());

            // The panel width is the smaller of the screen width and the window width minus left
            // padding on both sides. Example: screen 1080, window 1080 and padding 24 px give
            // min(1080, 1032) = 1032.
            int screenWidth = (int) Math.min(ScreenUtil.getScreenWidth(),
                    ScreenUtil.getWindowWidth() - HipuApplication.getInstanceApplication()
                            .getApplicationContext().getResources()
                            .getDimension(R.dimen.news_list_padding_left) * 2);

            bottomPanel.bind(cardData, screenWidth, true);
            // A new listener replaces the earlier one on every bind. Panel clicks are ignored, and
            // only a non-null dislike reason is acted on.
            bottomPanel.setPanelDataListener(new CardBottomPanelWrapper.PanelDataListener() {
                @Override
                public void onPanelClick() {
                }

                @Override
                public void onDislike(DislikePopup.DislikeReason dislikeReason) {
                    if (dislikeReason != null) {
                        dispatchAction(dislikeReason);
                    }
                }
            });
        }

    }

    //展示参与人数
    private void showPeopleCount(long onlineUsers) {
        // Negative counts are shown as zero.
        if (onlineUsers < 0) {
            onlineUsers = 0;
        }
        StringBuilder peopleCount = new StringBuilder();
        // Below 10,000 the raw count is shown. From 10,000 up, the count is divided by 10,000 and
        // printed with two decimals before the ten-thousand suffix: 123456 gives 12.35 and 15000
        // gives 1.50.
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
    protected void onViewsReady() {
        peopleView = (TextView) findViewById(R.id.zhibo_people);
        statusView = (TextView) findViewById(R.id.zhibo_status);
        newsTitleView = (TextView) findViewById(R.id.news_title);
        newsTitleView.setOnClickListener(this);
        // The inherited title and its background are hidden, and newsTitleView shows the title
        // instead.
        title.setVisibility(View.GONE);
        findViewById(R.id.title_background).setVisibility(View.GONE);
        // On screens narrower than 481 px the title starts at size 16.5, and each bind then sets
        // the size from DisplayUtil.getFontSize.
        if (ScreenUtil.getScreenWidth() < 481) {

            newsTitleView.setTextSize(16.5f);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Each of the four ids marks the title with the read color and then opens the card. Other
        // views get only the trace hooks.
        switch (id) {
            case R.id.video_play_button:
            case R.id.large_image:
            case R.id.video_title:
            case R.id.news_title:
                applyTextColor(newsTitleView, true);
                findViews();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void findViews() {
        // Hands the bound card data to actionHelper to open.
        actionHelper.onCardClick(cardData);
    }

    @Override
    protected void dispatchAction(DislikePopup.DislikeReason reason) {
        super.dispatchAction(reason);
        Context context = getContext();
        // The page id stays 0 when the hosting context does not provide one.
        int pageId = 0;
        if (context instanceof PageEnumProvider) {
            PageEnumProvider activity = (PageEnumProvider) context;
            pageId = activity.getPageEnumId();
        }
        ContentValues vals = new ContentValues();
        // These are fixed stats values, and the channelId key carries itemId.
        vals.put("actionSrc", "newsLisView");
        vals.put("option", "-1");
        vals.put("channelId", itemId);
        StatsReporter2.report(pageId, cardData, vals);
        Analytics.onEvent(getContext(), "newsListView");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_video_live_zhibo;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding(this);
    }
}
