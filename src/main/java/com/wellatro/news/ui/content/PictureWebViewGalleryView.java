package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The body of a picture-gallery document drawn by a web page.
 */
public class PictureWebViewGalleryView extends FrameLayout {

    public PictureWebViewGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
