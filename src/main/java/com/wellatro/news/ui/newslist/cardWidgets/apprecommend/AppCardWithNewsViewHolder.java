/*
 * Holder version of the app-with-news card. The constructor inflates the new-style layout with a
 * click handler built from the CardContext and looks up the header, image and button views once.
 * bind stores the BookListCard before the base bind, and updateViews fills the app icon, name,
 * summary and news image after the base fields. The add button is handled here and forwards the
 * card to the HomepageCardClickHandler; every other tap goes to the base class's onClick.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.BookListCard;
import unnamed.CardContext;
import unnamed.HomepageCardClickHandler;

/**
 * VH for news recommended by a recommend app (app icon, name, description and news image).
 */
@NBSInstrumented
public class AppCardWithNewsViewHolder extends NewsBaseViewHolder<BookListCard> {
    protected BookListCard appItem;
    private YdNetworkImageView newsImage;
    private YdRoundedImageView appIcon;
    private TextView appNameView;
    private TextView describeView;
    private FrameLayout appendButton;
    private ImageView addAppIcon;
    private TextView checkAppView;
    private View newsImageFrame;
    public int iconSize = 47;

    public AppCardWithNewsViewHolder(ViewGroup parent, CardContext params) {
        // The listener comes from HomepageCardClickHandler.fromFactory, and onAppendClick checks
        // for that type with instanceof.
        super(parent, R.layout.card_app_with_news_ns, HomepageCardClickHandler.fromFactory(params));
        initViews();
    }

    private void initViews() {
        newsImage = (YdNetworkImageView) findView(R.id.news_image);
        appIcon = (YdRoundedImageView) findView(R.id.app_image);
        appNameView = (TextView) findView(R.id.app_name);
        describeView = (TextView) findView(R.id.describe);
        appendButton = (FrameLayout) findView(R.id.btn_append);
        // Both the add button and the item root report to this holder's onClick.
        appendButton.setOnClickListener(this);
        addAppIcon = (ImageView) findView(R.id.add_app);
        checkAppView = (TextView) findView(R.id.check_app);
        newsImageFrame = findView(R.id.news_image_frame);
        findView(R.id.channel_news_normal_item).setOnClickListener(this);
    }

    @Override
    public void bind(BookListCard item) {
        // Stored before super.bind because updateViews reads appItem without a null check, so the
        // item must be non-null.
        appItem = item;
        super.bind(item);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // A missing icon is GONE and collapses its space; an empty name or summary is INVISIBLE
        // and keeps its space.
        if (TextUtils.isEmpty(appItem.image)) {
            appIcon.setVisibility(View.GONE);
        } else {
            appIcon.setVisibility(View.VISIBLE);
            // The last setImageUrl flag is true only for "http:" URLs.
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
        // When image mode is on, the news image is loaded from card.image.
        if (isNoImageMode()) {
            newsImageFrame.setVisibility(View.GONE);
        } else {
            newsImageFrame.setVisibility(View.VISIBLE);
            resizeImageView(newsImage);
            newsImage.setVisibility(View.VISIBLE);
            loadCardImage(newsImage, card.image, 3, false);
        }
        showCheckApp();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_append:
                onAppendClick();
                break;
            default:
                // Item-root taps and any other ids are handled by the base holder.
                super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void onAppendClick() {
        // Returns early if the views have not been looked up.
        if (appIcon == null)
            return;
        if (actionListener instanceof HomepageCardClickHandler) {
            ((HomepageCardClickHandler) actionListener).onItemClick(appItem);
        }
    }

    /**
     * Always shows the check label and hides the add icon.
     */
    private void showCheckApp() {
        checkAppView.setVisibility(View.VISIBLE);
        addAppIcon.setVisibility(View.GONE);
    }
}
