/*
 * Picture-gallery big-image card for the theme channel. It keeps the outside-channel gallery
 * card's behaviour and changes only two things: the title size, which is reapplied after each
 * image update, and the layout it inflates.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGalleryOutsideChannelBigPictureCardView;

import unnamed.FontSizeUtil;

public class ThemeChannelPictureGalleryBigPictureCardView extends PictureGalleryOutsideChannelBigPictureCardView {
    /**
     * Passes null attributes to the two-argument constructor, so both short forms reach the same
     * super constructor.
     */
    public ThemeChannelPictureGalleryBigPictureCardView(Context context) {
        this(context, null);
    }

    public ThemeChannelPictureGalleryBigPictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ThemeChannelPictureGalleryBigPictureCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Applies the theme channel's title font size after the base binding.
    @Override
    public void updateImages() {
        super.updateImages();
        titleView.setTextSize(FontSizeUtil.getFontSize());
    }

    /**
     * Both layout getters return the same resource, so the card inflates one layout whether the
     * base class asks for the regular id or the new-style id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.card_picturegallery_outsidechannel_bigimage_ns;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_picturegallery_outsidechannel_bigimage_ns;
    }
}
