/*
 * Concrete news-flow card for live video. It hides the shared overlay title and shows its own
 * title, plus a bottom panel whose dislike action is wired back to this card. initPanels inflates
 * through CardStyleManager, with this class as the StyleProvider giving the normal and new-style
 * layout ids, and finds the panel; initSubViews finds the title, time and item views. bindData
 * sets the title, colors it by read state and binds the panel to a width taken from the screen's
 * shorter side. Title or item taps open detail and mark the title read; dislikes go to the
 * presenter and are then reported to stats.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import unnamed.CardStyleManager;
import unnamed.DislikePopup;
import unnamed.VideoCardPresenter3;
import unnamed.DensityHelper;
import unnamed.DisplayUtil;
import unnamed.PageEnumProvider;
import unnamed.Analytics;

/**
 * 首页新闻列表视频直播的摘要流card
 */
@NBSInstrumented
public class VideoLiveForFlowCardView extends VideoLiveBaseCardView implements CardStyleManager.StyleProvider {

    /**
     * Assigned in initPanels, which runs inside the superclass constructor, so these fields must
     * keep having no initializers.
     */
    private CardBottomPanelWrapper bottomPanel;

    private TextView newsTitleView;

    private TextView newsTimeView;

    private View channelItemView;


    public VideoLiveForFlowCardView(Context context) {
        super(context);
    }

    public VideoLiveForFlowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoLiveForFlowCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getLayoutId() {
        return R.layout.card_video_live_flow;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_video_live_flow_ns;
    }

    @Override
    public void initPanels() {
        // Inflation goes through CardStyleManager, which gets this view as the StyleProvider
        // offering both layout ids.
        CardStyleManager.getInstance().inflateStyle((ViewGroup) this);
        bottomPanel = (CardBottomPanelWrapper) findViewById(R.id.buttom_panel_wrapper);
    }


    @Override
    public void bindData() {
        // Plain text here: unlike the shared title, no color spans are applied.
        if (!TextUtils.isEmpty(card.title)) {
            newsTitleView.setText(VideoCardPresenter3.getDisplayTitle(card));
        } else {
            newsTitleView.setText("");
        }
        //修改title字体大小
        newsTitleView.setTextSize(DisplayUtil.getTitleFontSize());
        // Read state picks the title color on every bind, so a reused view never keeps a stale
        // color.
        setTitleColor(newsTitleView, isRead());
        // Example: 1080x1920 with 45px padding gives min(1080, 1920) - 90 = 990. In landscape,
        // 1920x1080 gives min(1920, 1080) - 90 = 990.
        int width = (int) (Math.min(DensityHelper.getScreenWidth(),
                DensityHelper.getScreenHeight()) -
                        2 * HipuApplication.getInstanceApplication().getApplicationContext().getResources().getDimension(R.dimen.news_list_padding_left));
        // Using the shorter screen side keeps the panel width the same in portrait and landscape.
        bottomPanel.bind(card, width, true);
        // The listener is replaced on each bind; since dispatchPanelAction reads the card field, a
        // dislike always refers to the card bound last.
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

    @Override
    public void initSubViews() {
        newsTitleView = (TextView) findViewById(R.id.news_title);
        newsTitleView.setOnClickListener(this);
        newsTimeView = (TextView) findViewById(R.id.news_time);
        // The shared overlay title is hidden; newsTitleView takes its place.
        titleView.setVisibility(GONE);
        channelItemView = findViewById(R.id.channel_video_live_item);
        channelItemView.setOnClickListener(this);

        findViewById(R.id.title_background).setVisibility(View.GONE);
        // Screens narrower than 481px get a smaller initial title size.
        if(DensityHelper.getScreenWidth() < 481){
            newsTitleView.setTextSize(16.5f);
        }
    }

    /**
     * For these two ids detail opens here; super.onClick still runs, but its switch falls to
     * default for them, so detail opens only once.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.news_title:
            case R.id.channel_video_live_item:
                openDetail(null == card ? 1 : card.getVideoType(), card == null ? false : card.autoPlay);
                break;
            default:
                break;
        }
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();

    }

    @Override
    public void openDetail(int streamPosition, boolean autoPlay) {
        // The title switches to the read color before the presenter opens the card, so the change
        // shows on return.
        setTitleColor(newsTitleView,true);
        super.openDetail(streamPosition, autoPlay);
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
        values.put("channelId", channelId);
        StatsReporter2.report(pageId, card, values);
        Analytics.reportListView(getContext(), "newsListView");
    }



}
