/*
 * Shows a feed card that recommends a channel: a title, then one small image, one large image or a
 * row of three images depending on the card style, with a bottom panel below. setItemData takes
 * the DocCard out of the CardItem and hands binding to the base class, which uses findViews and
 * updateViews from here. A click reports the card on two logging paths, fixes up the channel id
 * and records it on the application together with the forced doc id. It then opens the TV live
 * screens for plugin channels or the normal channel page for others.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.Channel;
import unnamed.ChannelGroupManager;
import unnamed.ArticleNavigator;
import unnamed.DocCard;
import unnamed.DisplayUtil;
import unnamed.PageEnumProvider;
import unnamed.PageTrackParams;
import unnamed.RealtimeLogRequest;
import unnamed.StatsReporter2;
import unnamed.TvLiveLauncher;

/**
 * 频道推荐卡
 */

@NBSInstrumented
public class ChannelRecommendCardView extends NewsBaseCardView implements View.OnClickListener, CardStyleManager.StyleableGroup {
    /**
     * Card bound by setItemData; every view update and click reads from it.
     */
    private DocCard card;

    private TextView titleView;
    private View multiImageView;
    private YdRatioImageView largeImageView;
    private YdNetworkImageView smallImageView;
    private View bottomImageArea;
    /**
     * Three thumbnails for the picture_3 style, filled by index from the card's imageUrls.
     */
    private YdRatioImageView[] imageViews = new YdRatioImageView[3];

    @Override
    public int getLayoutResId() {
        return R.layout.card_channel_recommend;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding(this);
    }

    public ChannelRecommendCardView(Context context) {
        this(context, null);
    }

    public ChannelRecommendCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ChannelRecommendCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setItemData(CardItem itemData, boolean isNightMode, int position) {
        card = (DocCard) itemData.data;
        // A CardItem without data returns before super.setItemData, so the base class binding does
        // not run for it.
        if (card == null) return;
        super.setItemData(itemData, isNightMode, position);
    }

    @Override
    protected void findViews() {
        // Lookups run only while viewsInitialized is unset, so a reused card view does not repeat
        // them.
        if (!viewsInitialized) {
            middleDivider = findViewById(R.id.middleDivider);
            titleView = (TextView) findViewById(R.id.news_title);
            multiImageView = findViewById(R.id.multi_image);
            smallImageView = (YdNetworkImageView) findViewById(R.id.small_image);
            bottomImageArea = findViewById(R.id.bottom_image_area);
            largeImageView = (YdRatioImageView) findViewById(R.id.large_image);
            imageViews[0] = (YdRatioImageView) findViewById(R.id.news_img1);
            imageViews[1] = (YdRatioImageView) findViewById(R.id.news_img2);
            imageViews[2] = (YdRatioImageView) findViewById(R.id.news_img3);
            View leftView = findViewById(R.id.small_left_content);
            // The left text column is kept at least as tall as the small image.
            leftView.setMinimumHeight(smallImageHeight);
        }
    }

    @Override
    protected void updateViews() {
        // INVISIBLE hides the divider but keeps its space, unlike GONE.
        if (cardItem.hideDivider) {
            middleDivider.setVisibility(View.INVISIBLE);
        } else
            middleDivider.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(card.title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(card.title);
            titleView.setTextSize(DisplayUtil.getFontSize());
            titleView.getPaint().setFakeBoldText(false);
        } else
            titleView.setVisibility(View.GONE);
        // picture_1_small shows one thumbnail beside the title and hides the bottom image area,
        // forcing the thumbnail to smallImageWidth by smallImageHeight on each bind. Every style
        // reads imageUrls from index 0, so the list must hold one url here and for picture_1, and
        // three for picture_3.
        if ("picture_1_small".equals(card.cardStyle)) {
            bottomImageArea.setVisibility(View.GONE);
            smallImageView.setVisibility(View.VISIBLE);
            smallImageView.setImageUrl(card.imageUrls.get(0), 3, card.imageUrls.get(0).startsWith("http:"));
            LinearLayout.LayoutParams imgparams = (LinearLayout.LayoutParams) smallImageView.getLayoutParams();
            imgparams.width = smallImageWidth;
            imgparams.height = smallImageHeight;
            smallImageView.setLayoutParams(imgparams);
        } else {
            smallImageView.setVisibility(View.GONE);
            bottomImageArea.setVisibility(View.VISIBLE);
            // Any other style value leaves the large and multi image views as the last bind set
            // them.
            if ("picture_1".equals(card.cardStyle)) {
                multiImageView.setVisibility(View.GONE);
                largeImageView.setVisibility(View.VISIBLE);
                largeImageView.setImageUrl(card.imageUrls.get(0), 1, card.imageUrls.get(0).startsWith("http:"));
            } else if ("picture_3".equals(card.cardStyle)) {
                largeImageView.setVisibility(View.GONE);
                multiImageView.setVisibility(View.VISIBLE);
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[i].setVisibility(VISIBLE);
                    imageViews[i].setImageUrl(card.imageUrls.get(i), 3, card.imageUrls.get(i).startsWith("http:"));
                }
            }
        }
        // The bottom panel is refreshed after the image layout on every update.
        updateBottomPanel();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        Context context = getContext();
        // The page id comes from the context when it is a PageEnumProvider, and is 0 otherwise. It
        // is reported with the card style as an extra value.
        int pageId = context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0;
        ContentValues values = new ContentValues();
        values.put("cardStyle", card.cardStyle);
        StatsReporter2.report(pageId, 73, card.channel, card, null, null, values);
        RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
        realtimeLogRequest.logCardClick(card.docId, card.cardType, card.impId, card.pageId);
        realtimeLogRequest.send();
        HipuApplication.getInstance().mForceDocId = card.forceDocId;
        // The channel id is rewritten in place: first to fromId when the two differ, then to the
        // id of a subscribed channel with the same name. For example, fromId a with channelId b
        // becomes a, and then becomes c if the subscribed channel of that name has id c. The
        // result is stored as mForceDocIdInChannelId.
        if (!TextUtils.equals(card.channel.fromId, card.channel.channelId)) {
            card.channel.channelId = card.channel.fromId;
        }
        if (ChannelGroupManager.getInstance().isSubscribed(card.channel)) {
            Channel channel = ChannelGroupManager.getInstance().findSubscribedChannel(card.channel.name);
            if (channel != null) {
                card.channel.channelId = channel.channelId;
            }
        }
        HipuApplication.getInstance().mForceDocIdInChannelId = card.channel.channelId;
        // Plugin channels open TV live instead of a channel page: a non-empty tvName opens that
        // channel with card index 120, otherwise the live page opens with 121. Without an Activity
        // context nothing opens, but the click still ends here.
        if (card.channel != null && "plugin".equals(card.channel.type)) {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                PageTrackParams pageTrackParams = new PageTrackParams();
                pageTrackParams.pageIndex = 17;
                pageTrackParams.channelFromId = card.channelFromId;
                pageTrackParams.channelId = card.channelId;
                pageTrackParams.cardName = "tv_recommend_card";
                if (!TextUtils.isEmpty(card.tvName)) {
                    pageTrackParams.cardIndex = 120;
                    TvLiveLauncher.openTvLiveWithChannel(activity, pageTrackParams, card.tvName);
                } else {
                    pageTrackParams.cardIndex = 121;
                    TvLiveLauncher.openLiveActivity(activity, pageTrackParams);
                }
            }
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Non-plugin channels open the normal channel page, which needs the context to be an
        // Activity.
        ArticleNavigator.launchNormalChannel((Activity) getContext(), card.channel, "");
        NBSEventTraceEngine.onClickEventExit();
    }

}
