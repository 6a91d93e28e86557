/*
 * Shows a news card with three equally sized images below the base card content. Each bindViews
 * call first lets NewsBaseCardView bind its own part. It then looks up the three image views and
 * either shows and loads all three or hides all three. Clicks go through the base card's onClick.
 * getLayoutId supplies the legacy layout and getNewStyleId the new-style one.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.CardStyleManager;

@NBSInstrumented
public class News3EqualSizeImageCardView extends NewsBaseCardView implements CardStyleManager.StyleProvider {
    private static final String TAG = News3EqualSizeImageCardView.class.getSimpleName();

    private YdNetworkImageView firstImage = null;
    private YdNetworkImageView secondImage = null;
    private YdNetworkImageView thirdImage = null;

    /**
     * Delegates to the two-argument constructor with null attributes, so initView runs once on
     * every construction path.
     */
    public News3EqualSizeImageCardView(Context context) {
        this(context, null);
    }

    public News3EqualSizeImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(11)
    public News3EqualSizeImageCardView(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Makes the card its own click listener, so taps reach onClick below.
     */
    private void initView(Context context) {
        setOnClickListener(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        firstImage = (YdNetworkImageView) findViewById(R.id.news_image_1);
        secondImage = (YdNetworkImageView) findViewById(R.id.news_image_2);
        thirdImage = (YdNetworkImageView) findViewById(R.id.news_image_3);

        // All three images show only when at least three URLs exist and image download is allowed.
        // With two URLs, or with downloads off, every image is hidden. URLs past the third are
        // ignored.
        if (card.imageUrls != null && card.imageUrls.size() >= 3) {
            if (HipuApplication.getInstance().shouldDownloadImage()) {
                firstImage.setVisibility(View.VISIBLE);
                loadCardImage(firstImage, card.imageUrls.get(0), 8, false);
                secondImage.setVisibility(View.VISIBLE);
                loadCardImage(secondImage, card.imageUrls.get(1), 8, false);
                thirdImage.setVisibility(View.VISIBLE);
                loadCardImage(thirdImage, card.imageUrls.get(2), 8, false);

                // Returning here skips the hiding block below, which is the fall-through for every
                // other case.
                return;
            }
        }

        firstImage.setVisibility(View.GONE);
        secondImage.setVisibility(View.GONE);
        thirdImage.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls surround the base click handling, so they always come as a
        // pair.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

    public int getLayoutId() {
        return R.layout.card_news_item_three_equal_size_image;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_news_item_three_equal_size_image_ns;
    }
}
