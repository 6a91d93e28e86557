package com.wellatro.news.ui.newslist.themechannel;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGalleryOutsideChannelBigPictureViewHolder;

import unnamed.CardContext;
import unnamed.FontSizeUtil;

/**
 * Picture Card in the theme channel.
 */
public class ThemeChannelPictureGalleryBigPictureViewHolder extends PictureGalleryOutsideChannelBigPictureViewHolder {

    public ThemeChannelPictureGalleryBigPictureViewHolder(ViewGroup parent, CardContext context) {
        // Layout and presenter come from the base holder; only the title font size is changed
        // here.
        super(parent, context);
    }

    // Applies the theme channel's title font size after the base binding.
    @Override
    public void updateImages() {
        super.updateImages();
        titleView.setTextSize(FontSizeUtil.getFontSize());
    }

}
