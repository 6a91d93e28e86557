/*
 * Shows a news card with two equal-size images. updateViews runs the base update, looks up both
 * image views, and shows and loads them only when at least two image URLs exist and image
 * downloads are allowed; otherwise it hides both. The card registers itself as its own click
 * listener, and onClick wraps the base click handling in the trace enter and exit calls.
 * getLayoutResId names the layout, and bindViews applies no style changes.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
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
public class News2EqualSizeImageCardView extends NewsBaseCardView implements CardStyleManager.StyleableGroup {
    private static final String TAG = News2EqualSizeImageCardView.class.getSimpleName();
    private YdNetworkImageView imageView1 = null;
    private YdNetworkImageView imageView2 = null;

    public News2EqualSizeImageCardView(Context context) {
        this(context, null);
    }

    public News2EqualSizeImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public News2EqualSizeImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Makes the whole card clickable, with taps handled by this class's onClick.
        setOnClickListener(this);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // The image views are looked up again on every update rather than cached.
        imageView1 = (YdNetworkImageView) findViewById(R.id.news_image_1);
        imageView2 = (YdNetworkImageView) findViewById(R.id.news_image_2);

        // For example, a card with one URL, or with downloads turned off, hides both images; a
        // card with three URLs shows only the first two.
        if (card.imageUrls != null && card.imageUrls.size() >= 2 && HipuApplication.getInstance().shouldDownloadImage()) {
            imageView1.setVisibility(View.VISIBLE);
            loadCardImage(imageView1, card.imageUrls.get(0), 8, false);
            imageView2.setVisibility(View.VISIBLE);
            loadCardImage(imageView2, card.imageUrls.get(1), 8, false);
        } else {
            imageView1.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Returns the same layout that News2EqualSizeImageViewHolder inflates.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.card_news_item_two_equal_size_image;
    }

    /**
     * Left empty, so no CardStyleManager margins or paddings are applied to this card.
     */
    @Override
    public void bindViews() {
    }

}
