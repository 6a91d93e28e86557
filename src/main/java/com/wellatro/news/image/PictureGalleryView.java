package com.wellatro.news.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The body of a picture-gallery document: its pictures, one screen each.
 */
public class PictureGalleryView extends FrameLayout {

    public PictureGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
