package com.wellatro.ad.ui.content.ad_picture_gallery;

import android.content.Context;

import unnamed.AdvertisementCard;

/**
 * The gallery of template 45 ads, whose pictures are square (as the card shows them).
 */
public class AdSuperPictureGalleryActivity extends AdPictureGalleryActivity {

    public static void launchActivity(Context context, AdvertisementCard ad) {
        launch(context, ad, AdSuperPictureGalleryActivity.class);
    }

    @Override
    protected float getPictureRatio() {
        return 1.0f;
    }
}
