/*
 * Holder version of the app-recommended news card, built on NewsBaseViewHolder with the new-style
 * layout and a presenter from the CardContext. bind stores the AppLikeNewsCard before the base
 * bind, updateViews shows or hides the news image, and a tap on the item root runs openDetail.
 * openDetail logs the click with a source picked from the card type and opens the home screen on
 * the card's group. It uses the holder's context when that context is an Activity, and shows a
 * toast otherwise.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.AppLikeNewsCard;
import unnamed.CardContext;
import unnamed.RealtimeLogRequest;
import unnamed.SimpleCardPresenter;
import unnamed.ToastUtils;

/**
 * ViewHolder for news recommended by a recommend app.
 */
@NBSInstrumented
public class AppCardLikeNewsViewHolder extends NewsBaseViewHolder<AppLikeNewsCard> {
    private YdNetworkImageView newsImage;
    private View newsImageFrame;
    private AppLikeNewsCard newsItem;
    /**
     * Carries over between clicks when the card type matches neither known value.
     */
    private String logSource = "recommend_appcard_view_newslike";

    public AppCardLikeNewsViewHolder(ViewGroup parent, CardContext params) {
        super(parent, R.layout.card_news_item_ns, SimpleCardPresenter.create(params));
        // Clicks on the item root come back to this holder's onClick.
        findView(R.id.channel_news_normal_item).setOnClickListener(this);
        newsImage = (YdNetworkImageView) findView(R.id.news_image);
        newsImageFrame = findView(R.id.news_image_frame);
    }

    @Override
    public void bind(AppLikeNewsCard item) {
        // Set before super.bind so isNoImageMode reads the new card during any view refresh that
        // super.bind starts.
        newsItem = item;
        super.bind(item);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        if (isNoImageMode()) {
            newsImageFrame.setVisibility(View.GONE);
        } else {
            resizeImageView(newsImage);
            newsImageFrame.setVisibility(View.VISIBLE);
            newsImage.setVisibility(View.VISIBLE);
            loadCardImage(newsImage, card.imageUrl, 3, false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the item root opens the detail; other ids reach just the trace calls.
        switch (v.getId()) {
            case R.id.channel_news_normal_item:
                if (newsItem != null)
                    openDetail();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void openDetail() {
        if (newsItem != null) {
            if (newsItem.cardType.equalsIgnoreCase("recommend_appcard_view_newslike")) {
                logSource = "recommend_appcard_view_newslike";
            }
            if (newsItem.cardType.equalsIgnoreCase("recommend_appcard_add_newslike")) {
                logSource = "recommend_appcard_add_newslike";
            }
            if (!TextUtils.isEmpty(newsItem.docId)) {
                // Kept on the application object only for a non-empty docId.
                HipuApplication.getInstance().mForceDocId = newsItem.docId;
            }
            RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
            logRequest.logCardClick(newsItem.docId, logSource, newsItem.impId, newsItem.pageId);
            logRequest.dispatch();
            // The holder's view context decides between navigation and a toast; no Activity is
            // stored on the holder.
            Context context = getContext();
            if (context instanceof Activity) {
                NavibarHomeActivity.launchToGroup((Activity) context, newsItem.groupId, null, false);
            } else {
                ToastUtils.showTextToast(context.getString(R.string.app_recommend_goto_homepage), true);
            }
        }
    }

    @Override
    protected boolean isNoImageMode() {
        // No image is shown when no card is bound, the URL is empty or downloads are off.
        return newsItem == null || TextUtils.isEmpty(newsItem.imageUrl) || !HipuApplication.shouldDownloadImage();
    }
}
