/*
 * Shows a BookListCard as a news card on top of NewsBaseCardView, with an app header (rounded
 * icon, name, summary), an optional news image and an add button. setItemData keeps the typed
 * card, and bindData fills the header and image after the base binding. showCheckApp always shows
 * the check label instead of the add icon. Taps are split by view id: the add button forwards the
 * card to a HomepageCardClickHandler. A tap on the item root reports the action, marks the user
 * active, opens the detail through the click helper and then marks the title read.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.AccountManager;
import unnamed.BookListCard;
import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.HomepageCardClickHandler;

@NBSInstrumented
public class AppCardWithNewsView extends NewsBaseCardView implements CardStyleManager.StyleProvider {

    /**
     * Set only when the view is constructed with an Activity context.
     */
    protected Activity activity;
    protected BookListCard appItem;
    protected YdRoundedImageView appIcon;
    protected TextView appNameView;
    protected TextView describeView;
    protected FrameLayout appendButton;
    protected ImageView addAppIcon;
    protected TextView checkAppView;
    public int iconSize = 47;
    private YdNetworkImageView newsImage;
    private View newsImageFrame;

    public AppCardWithNewsView(Context context) {
        super(context);
        captureActivity(context);
    }

    public AppCardWithNewsView(Context context, AttributeSet attrs) {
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
        // Base lookups run first, then this card's extra views and its two click targets, both
        // handled by onClick.
        super.findViews();
        newsImage = (YdNetworkImageView) findViewById(R.id.news_image);
        appIcon = (YdRoundedImageView) findViewById(R.id.app_image);
        appNameView = (TextView) findViewById(R.id.app_name);
        describeView = (TextView) findViewById(R.id.describe);
        appendButton = (FrameLayout) findViewById(R.id.btn_append);
        appendButton.setOnClickListener(this);
        addAppIcon = (ImageView) findViewById(R.id.add_app);
        checkAppView = (TextView) findViewById(R.id.check_app);
        newsImageFrame = findViewById(R.id.news_image_frame);
        findViewById(R.id.channel_news_normal_item).setOnClickListener(this);
    }

    @Override
    public void setItemData(CardItem item, boolean shouldFixStatusBarMargin, int position) {
        // appItem changes only for BookListCard cards. bindData reads appItem without a null
        // check, so the first card must be of this type.
        if (item.data instanceof BookListCard) {
            appItem = (BookListCard) item.data;
        }
        super.setItemData(item, shouldFixStatusBarMargin, position);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // A missing icon is GONE so its space collapses, while an empty name or summary is
        // INVISIBLE and keeps its space.
        if (TextUtils.isEmpty(appItem.image)) {
            appIcon.setVisibility(View.GONE);
        } else {
            appIcon.setVisibility(View.VISIBLE);
            // The last flag is true only for icons whose URL starts with "http:".
            if (appItem.image.startsWith("http:")) {
                appIcon.setImageUrl(appItem.image, 3, true);
            } else {
                appIcon.setImageUrl(appItem.image, 3, false);
            }
        }
        if (TextUtils.isEmpty(appItem.name)) {
            appNameView.setVisibility(View.INVISIBLE);
        } else {
            appNameView.setVisibility(View.VISIBLE);
            appNameView.setText(appItem.name);
        }
        if (TextUtils.isEmpty(appItem.summary)) {
            describeView.setVisibility(View.INVISIBLE);
        } else {
            describeView.setVisibility(View.VISIBLE);
            describeView.setText(appItem.summary);
        }
        // When images are on, the frame is shown first, then the image is resized and loaded from
        // card.imageUrl.
        if (isNoImageMode()) {
            newsImageFrame.setVisibility(View.GONE);
        } else {
            newsImageFrame.setVisibility(View.VISIBLE);
            resizeImageView(newsImage);
            newsImage.setVisibility(View.VISIBLE);
            loadCardImage(newsImage, card.imageUrl, 3, false);
        }
        showCheckApp();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The add button goes to onAppendClick. Every other view goes to onItemClick, which
        // ignores any id other than the item root.
        if (v.getId() == R.id.btn_append) {
            onAppendClick(v);
        } else {
            onItemClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void onItemClick(View v) {
        if (v.getId() != R.id.channel_news_normal_item)
            return;
        // Needs both a bound card and a helper; if either is missing, the tap does nothing.
        if (card != null && actionHelper != null) {
            // Together with openDetail, this reaches onCardAction twice per tap, first with card
            // and then with appItem.
            actionHelper.onCardAction(card);
            AccountManager.getInstance().markUserActive();
            openDetail();
        }
    }

    private void onAppendClick(View view) {
        // appIcon is null until findViews has run, so earlier taps are ignored.
        if (appIcon == null)
            return;
        // With any other helper type, the add button does nothing.
        if (actionHelper instanceof HomepageCardClickHandler) {
            ((HomepageCardClickHandler) actionHelper).onItemClick(appItem);
        }
    }

    /**
     * Always shows the check label and hides the add icon, whatever the card holds.
     */
    private void showCheckApp() {
        checkAppView.setVisibility(View.VISIBLE);
        addAppIcon.setVisibility(View.GONE);
    }

    /**
     * The helper gets the card converted to an article for the click, then the card itself for the
     * action. The title is marked read even when there is no helper.
     */
    private void openDetail() {
        if (actionHelper != null) {
            actionHelper.onCardClick(appItem.toArticle());
            actionHelper.onCardAction(appItem);
        }
        markTitleRead();
    }

    public int getLayoutId() {
        // Old-style layout; getNewStyleId supplies the new-style one.
        return R.layout.card_app_with_news;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_app_with_news_ns;
    }
}
