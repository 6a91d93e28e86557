/*
 * Shows a news card with one large image under the base card content. bindViews lets the base bind
 * first. It then shows the image only when the card has a non-empty imageUrl and image download is
 * allowed. Under the new card style the image view is given a 960 by 540 size, a 16:9 box, before
 * loading. The legacy path loads without setting a size.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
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
public class NewsBigImageCardView extends NewsBaseCardView implements CardStyleManager.StyleProvider {
    private static final String TAG = NewsBigImageCardView.class.getSimpleName();

    private YdNetworkImageView image = null;

    public NewsBigImageCardView(Context context) {
        this(context, null);
    }

    public NewsBigImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(11)
    public NewsBigImageCardView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setOnClickListener(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        image = (YdNetworkImageView) findViewById(R.id.large_news_image);

        // A missing or empty imageUrl and disabled downloads both lead to the same GONE state, so
        // no empty image space is left in the card.
        if (!TextUtils.isEmpty(card.imageUrl) && HipuApplication.getInstance().shouldDownloadImage()) {
            image.setVisibility(View.VISIBLE);
            if (CardStyleManager.getInstance().isNewStyleSupported()) {
                image.setCustomizedImageSize(960, 540);
                loadCardImage(image, card.imageUrl, 5, false);
            } else {
                loadCardImage(image, card.imageUrl, 1, false);
            }
        } else {
            image.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls always pair up around super.onClick.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

    public int getLayoutId() {
        return R.layout.card_news_item_bigimage;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_news_item_bigimage_ns;
    }
}
