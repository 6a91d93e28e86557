/*
 * Binds the same channel recommendation layout as ChannelRecommendCardView, but as a list view
 * holder whose presenter SimpleCardPresenter builds from the CardContext. The constructor looks up
 * every view once. updateViews fills the title and the images chosen by card style, then wires the
 * bottom panel callback. A click logs the card, writes the resolved channel id and the forced doc
 * id onto the application, and opens TV live for plugin channels or the channel page for others.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.CardContext;
import unnamed.Channel;
import unnamed.ChannelGroupManager;
import unnamed.ArticleNavigator;
import unnamed.DisplayUtil;
import unnamed.DocCard;
import unnamed.PageEnumProvider;
import unnamed.PageTrackParams;
import unnamed.RealtimeLogRequest;
import unnamed.SimpleCardPresenter;
import unnamed.StatsReporter2;
import unnamed.TvLiveLauncher;

@NBSInstrumented
public class ChannelRecommendViewHolder extends NewsBaseViewHolder<DocCard> {
    private TextView titleView;
    private View multiImageView;
    private YdRatioImageView largeImageView;
    private YdNetworkImageView smallImageView;
    private View bottomImageArea;
    /**
     * Filled from imageUrls at indexes 0 to 2 for the picture_3 style.
     */
    private YdRatioImageView[] imageViews = new YdRatioImageView[3];

    public ChannelRecommendViewHolder(ViewGroup parent, CardContext cardContext) {
        // Views are found here once, because the holder keeps the same item view across binds.
        super(parent, R.layout.card_channel_recommend, SimpleCardPresenter.create(cardContext));
        middleDivider = findView(R.id.middleDivider);
        titleView = (TextView) findView(R.id.news_title);
        multiImageView = findView(R.id.multi_image);
        smallImageView = (YdNetworkImageView) findView(R.id.small_image);
        bottomImageArea = findView(R.id.bottom_image_area);
        largeImageView = (YdRatioImageView) findView(R.id.large_image);
        imageViews[0] = (YdRatioImageView) findView(R.id.news_img1);
        imageViews[1] = (YdRatioImageView) findView(R.id.news_img2);
        imageViews[2] = (YdRatioImageView) findView(R.id.news_img3);
        View leftView = findView(R.id.small_left_content);
        // The minimum height keeps the text column at least as tall as the small image.
        leftView.setMinimumHeight(smallImageHeight);
    }

    @Override
    protected void updateViews() {
        // The title is hidden when empty. When shown, its size follows DisplayUtil.getFontSize and
        // fake bold is turned off on each bind.
        if (!TextUtils.isEmpty(card.title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(card.title);
            titleView.setTextSize(DisplayUtil.getFontSize());
            titleView.getPaint().setFakeBoldText(false);
        } else
            titleView.setVisibility(View.GONE);
        // The style picks the image layout: picture_1_small shows one sized thumbnail and hides
        // the bottom area, picture_1 shows one large image, and picture_3 shows three small ones.
        // Any other style hides the thumbnail and shows the bottom area without touching the large
        // or multi image views.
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
            // imageUrls must hold at least one url for picture_1 and three for picture_3, read
            // from index 0.
            if ("picture_1".equals(card.cardStyle)) {
                multiImageView.setVisibility(View.GONE);
                largeImageView.setVisibility(View.VISIBLE);
                largeImageView.setImageUrl(card.imageUrls.get(0), 1, card.imageUrls.get(0).startsWith("http:"));
            } else if ("picture_3".equals(card.cardStyle)) {
                largeImageView.setVisibility(View.GONE);
                multiImageView.setVisibility(View.VISIBLE);
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    imageViews[i].setImageUrl(card.imageUrls.get(i), 3, card.imageUrls.get(i).startsWith("http:"));
                }
            }
        }
        // The bottom panel callback is set up after the images on every update.
        setupBottomPanelCallback();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Context context = getContext();
        // Reported with the page id from a PageEnumProvider context, or 0 otherwise, and with the
        // card style as an extra value.
        int pageId = context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0;
        ContentValues values = new ContentValues();
        values.put("cardStyle", card.cardStyle);
        StatsReporter2.report(pageId, 73, card.channel, card, null, null, values);
        RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
        realtimeLogRequest.logCardClick(card.docId, card.cardType, card.impId, card.pageId);
        realtimeLogRequest.send();
        HipuApplication.getInstance().mForceDocId = card.forceDocId;
        // channelId is overwritten in place, first with fromId when the two differ, then with the
        // id of a subscribed channel found by name, so later reads of card.channel see the new id.
        // For example, fromId x with channelId y becomes x, then z if the subscribed channel of
        // that name has id z.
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

        // Plugin channels open TV live: a non-empty tvName uses card index 120, otherwise 121.
        // Without an Activity context nothing opens, but the click still ends here.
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
        // Other channels open the normal channel page with an empty third argument; the context is
        // cast to Activity here.
        ArticleNavigator.launchNormalChannel((Activity) getContext(), card.channel, "");
        NBSEventTraceEngine.onClickEventExit();
    }

}
