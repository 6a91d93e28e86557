/*
 * Shows a news card with a single small image beside the title, or the title alone in no-image
 * mode. bindViews runs the base binding and fills an empty imageUrl from coverUrl. It then either
 * hides the image frame and pads the title down, or resizes, shows and loads the image. Clicks on
 * display type 124 that carry a URL open the web view activity directly; every other click goes to
 * the base handler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.CardStyleManager;

@NBSInstrumented
public class NewsSmallImageCardView extends NewsBaseCardView implements CardStyleManager.StyleProvider {
    ImageView videoTagView = null;
    View imageFrame = null;

    private YdNetworkImageView image = null;

    public NewsSmallImageCardView(Context context) {
        this(context, null);
    }

    public NewsSmallImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(11)
    public NewsSmallImageCardView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setOnClickListener(this);
        // legacyStyle is fixed once at construction from CardStyleManager and is not recomputed on
        // rebind.
        legacyStyle = !CardStyleManager.getInstance().isNewStyleSupported();
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        image = (YdNetworkImageView) findViewById(R.id.news_image);
        videoTagView = (ImageView) findViewById(R.id.video_tag);
        imageFrame = findViewById(R.id.news_image_frame);

        // An empty imageUrl is overwritten on the card itself with coverUrl. Later reads
        // of card.imageUrl, here or elsewhere, see the fallback.
        if (TextUtils.isEmpty(card.imageUrl) && !TextUtils.isEmpty(card.coverUrl)) {
            card.imageUrl = card.coverUrl;
        }

        // No-image mode swaps the image frame for top padding on the title, and the other branch
        // resets that padding to 0. That way a recycled card never keeps padding from its previous
        // mode.
        if (isNoImageMode()) {
            setTitleTopPadding(context.getResources().getDimensionPixelOffset(R.dimen.title_top_padding));
            imageFrame.setVisibility(View.GONE);
        } else {
            resizeImageView(image);

            setTitleTopPadding(0);
            imageFrame.setVisibility(View.VISIBLE);
            loadCardImage(image, card.imageUrl, 3, false);
        }
    }

    /**
     * Changes only the top padding and keeps left, right and bottom as they are; it does nothing
     * while titleView is null.
     */
    private void setTitleTopPadding(int padding) {
        if (titleView != null) {
            titleView.setPadding(
                    titleView.getPaddingLeft(), padding,
                    titleView.getPaddingRight(), titleView.getPaddingBottom()
            );
        }
    }

    @Override
    protected void bindData() {
        super.bindData();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Needs a non-null card, displayType 124 and a non-empty url. It passes the card, its url
        // and the hot_event string to launchUrlDoc. Any other case, including 124 with an empty
        // url, falls back to super.onClick.
        if (card != null && card.displayType == 124 && !TextUtils.isEmpty(card.url)) {
            HipuWebViewActivity.launchUrlDoc(this.getContext(), this.card, this.card.url, this.getResources()
                    .getString(R.string.hot_event));
        } else {
            super.onClick(view);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Left empty, so the base image update does nothing here; this card loads its image in
     * bindViews instead.
     */
    @Override
    protected void updateImageViews() {
    }

    public int getLayoutId() {
        return R.layout.card_news_item;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_news_item_ns;
    }
}
