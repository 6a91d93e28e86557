/*
 * Shows a news-style card for an AppLikeNewsCard on top of NewsBaseCardView, adding a news image
 * and a tap that opens the home screen on the card's group. setItemData keeps the typed card
 * before handing off to the base class. bindData then shows or hides the image frame based on
 * isNoImageMode. On a tap, openDetail picks a log source from the card type, sends a realtime
 * click log and launches NavibarHomeActivity through the Activity captured at construction. When
 * the view was not created with an Activity, it shows a toast instead.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.AppLikeNewsCard;
import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.RealtimeLogRequest;
import unnamed.ToastUtils;

@NBSInstrumented
public class AppCardLikeNewsView extends NewsBaseCardView implements CardStyleManager.StyleProvider {

    /**
     * Null when the constructing context is not an Activity; openDetail then falls back to a
     * toast.
     */
    protected Activity activity;
    private YdNetworkImageView newsImage;
    private View newsImageFrame;
    private AppLikeNewsCard newsItem;
    /**
     * Keeps its last value between clicks. A card whose type matches neither known value is logged
     * with the source chosen on an earlier click, or with this initial value.
     */
    private String logSource = "recommend_appcard_view_newslike";

    public AppCardLikeNewsView(Context context) {
        super(context);
        captureActivity(context);
    }

    public AppCardLikeNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        captureActivity(context);
    }

    public void captureActivity(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        findViewById(R.id.channel_news_normal_item).setOnClickListener(this);
        newsImage = (YdNetworkImageView) findViewById(R.id.news_image);
        newsImageFrame = findViewById(R.id.news_image_frame);
    }

    @Override
    public void setItemData(CardItem item, boolean shouldFixStatusBarMargin, int position) {
        // newsItem is updated before the base call so the overridden isNoImageMode reads this card
        // during any binding that call triggers. Any other data type leaves the previous newsItem
        // in place.
        if (item.data instanceof AppLikeNewsCard) {
            newsItem = (AppLikeNewsCard) item.data;
        }
        super.setItemData(item, shouldFixStatusBarMargin, position);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // A hidden frame collapses the image area; otherwise the image is sized before it is
        // loaded.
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
        // Only the item root is handled; any other id just passes through the trace calls.
        switch (v.getId()) {
            case R.id.channel_news_normal_item:
                if (newsItem != null)
                    openDetail();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Runs in this order: choose the log source, record the forced doc id, send the click log,
     * then navigate. cardType is compared without regard to case.
     */
    public void openDetail() {
        if (newsItem != null) {
            if (newsItem.cardType.equalsIgnoreCase("recommend_appcard_view_newslike")) {
                logSource = "recommend_appcard_view_newslike";
            }
            if (newsItem.cardType.equalsIgnoreCase("recommend_appcard_add_newslike")) {
                logSource = "recommend_appcard_add_newslike";
            }
            if (!TextUtils.isEmpty(newsItem.docId)) {
                // Stored on the application object only when docId is non-empty, so an empty id
                // leaves any earlier value in place.
                HipuApplication.getInstance().mForceDocId = newsItem.docId;
            }
            RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
            logRequest.logCardClick(newsItem.docId, logSource, newsItem.impId, newsItem.pageId);
            logRequest.dispatch();
            if (activity != null) {
                // Opens the home screen on the card's group id.
                NavibarHomeActivity.launchToGroup(activity, newsItem.groupId, null, false);
            } else {
                ToastUtils.showStringResToast(R.string.app_recommend_goto_homepage, true);
            }
        }
    }

    @Override
    public boolean isNoImageMode() {
        // True when no card is set, the card has no image URL, or image downloads are off.
        return newsItem == null || TextUtils.isEmpty(newsItem.imageUrl) || !HipuApplication.shouldDownloadImage();
    }

    public int getLayoutId() {
        // Old-style layout; getNewStyleId supplies the new-style one for the same card.
        return R.layout.card_news_item;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_news_item_ns;
    }
}
