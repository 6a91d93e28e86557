/*
 * Holder form of the multi-image theme card. The base holder finds the summary, initViews finds
 * the image row, and each updateViews rebinds the title, summary and images from the bound
 * ArticleCardData. The image row is shown only when image download is enabled and the card has at
 * least three image URLs.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.ArticleCardData;
import unnamed.CardContext;
import unnamed.SimpleCardPresenter;

/**
 * Three image view holder
 * 1 left 2 images
 */
public class ThemeChannelMultiImageViewHolder extends ThemeChannelBaseViewHolder<ArticleCardData> {

    private ThemeChannel1Left2RightImagesLayout imagesLayout;

    public ThemeChannelMultiImageViewHolder(ViewGroup viewGroup, CardContext context) {
        super(viewGroup, R.layout.card_themechannel_1_left_2_right_image,
                SimpleCardPresenter.create(context));
    }

    @Override
    public void initViews() {
        // Called from the base constructor before this class's constructor body finishes.
        imagesLayout = (ThemeChannel1Left2RightImagesLayout) findView(R.id.three_image);
    }

    /**
     * 绑定View
     */
    @Override
    public void bindSubViews() {
        bindTitle();
        bindImages();
    }


    /**
     * {@link ThemeChannelMultiImageCardView#bindImages()}
     */
    private void bindImages() {
        // Same three outcomes as the card view, checked in a different order: download off first,
        // then the URL count.
        if (!HipuApplication.shouldDownloadImage()) {
            imagesLayout.setVisibility(View.GONE);
        } else if (card.imageUrls.size() >= 3) {
            imagesLayout.setVisibility(View.VISIBLE);
            imagesLayout.setData(card);
        } else {
            imagesLayout.setVisibility(View.GONE);
        }
    }


    private void bindTitle() {
        // An empty title hides both title and summary; bindSummary runs only when a title exists.
        if (TextUtils.isEmpty(card.title)) {
            titleView.setVisibility(View.GONE);
            summaryView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(card.title);
            bindSummary();
        }
    }
}
