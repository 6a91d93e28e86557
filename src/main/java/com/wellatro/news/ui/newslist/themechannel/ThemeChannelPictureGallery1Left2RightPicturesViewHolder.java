/*
 * Holder form of the theme picture gallery card. initViews finds the summary and the image row,
 * and updateImages applies the font size, shows or hides the summary and decides the image row.
 * The row is hidden when the URL list is null, has fewer than three entries, or image download is
 * off. Otherwise the row shows and binds the first three URLs.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGalleryBaseViewHolder;

import unnamed.CardContext;
import unnamed.FontSizeUtil;
import unnamed.SimpleCardPresenter;

/**
 * Picture gallery view holder
 */
public class ThemeChannelPictureGallery1Left2RightPicturesViewHolder extends PictureGalleryBaseViewHolder {

    protected TextView summaryView;
    private ThemeChannel1Left2RightImagesLayout imagesLayout;

    public ThemeChannelPictureGallery1Left2RightPicturesViewHolder(ViewGroup viewGroup, CardContext context) {
        super(viewGroup, R.layout.card_themechannel_1_left_2_right_image, SimpleCardPresenter.create(context));
    }

    @Override
    public void initViews() {
        summaryView = (TextView) findView(R.id.news_summary);
        imagesLayout = (ThemeChannel1Left2RightImagesLayout) findView(R.id.three_image);
    }

    @Override
    public void updateImages() {
        titleView.setTextSize(FontSizeUtil.getFontSize());
        showSummary();
        // The short-circuit order keeps size() off a null list. For example, a null list or two
        // URLs hides the row even with download on.
        if (card.imageUrls == null || card.imageUrls.size() < 3 ||
                !HipuApplication.shouldDownloadImage()) {
            imagesLayout.setVisibility(View.GONE);
        } else {
            imagesLayout.setVisibility(View.VISIBLE);
            imagesLayout.setData(card);
        }
    }


    /**
     * {@link ThemeChannelPictureGallery1Left2RightPicturesCardView#bindSummary()}
     */
    private void showSummary() {
        // A null or empty summary hides the view, so an earlier card's summary is not left
        // visible.
        if (TextUtils.isEmpty(card.summary)) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(card.summary);
        }
    }
}
