/*
 * Shows an ad image inside a scroll window. The bitmap comes from a shared cache in ViewAdHelper
 * keyed by the ad id, with a freshly loaded default bitmap as the fallback. showBitmap switches
 * between the scrollable image and a placeholder view depending on whether a bitmap is available.
 */
package com.wellatro.ad.ui.feed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdScrollWindowImageView;

import unnamed.AdCardCallback;
import unnamed.ViewAdHelper;

public class AdCardViewHolder37 extends AdBaseViewHolder {

    private AdScrollWindowImageView scrollImage;
    private View defaultImage;

    public AdCardViewHolder37(ViewGroup parent, AdCardCallback callback) {
        super(parent, R.layout.ad_news_list_37, callback);
        scrollImage = (AdScrollWindowImageView) findView(R.id.ad_image);
        defaultImage = findView(R.id.ad_default_image);
        // The starting height is read from a static field of ViewAdHelper, so every holder of this
        // type starts from the same value.
        scrollImage.setStartH(ViewAdHelper.startHeight);
    }

    @Override
    protected int getViewType() {
        return -1;
    }

    @Override
    protected void bindContent() {
        Bitmap bitmap = ViewAdHelper.bitmapCache.get(adItem.getAdId());
        showBitmap(bitmap);

        //缓存中没有时重新获取图片
        if (bitmap == null) {
            bitmap = ViewAdHelper.loadDefaultBitmap(adItem);
            showBitmap(bitmap);
        }
    }

    private void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            defaultImage.setVisibility(View.GONE);
            // Scrolling is enabled only while a bitmap is shown; the MATRIX scale type draws the
            // bitmap through the view's image matrix instead of fitting it to the view.
            scrollImage.setForbiddenScroll(false);
            scrollImage.setScaleType(ImageView.ScaleType.MATRIX);
            scrollImage.setImageBitmap(bitmap);
        } else {
            scrollImage.setForbiddenScroll(true);
            defaultImage.setVisibility(View.VISIBLE);
        }
    }
}
