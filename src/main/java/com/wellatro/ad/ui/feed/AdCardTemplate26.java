package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * Small-image feed ad card of the list view with a call button (template 26).
 */
public class AdCardTemplate26 extends AdCardWithCall {
    private YdNetworkImageView smallImage;

    public AdCardTemplate26(Context context) {
        super(context);
    }

    public AdCardTemplate26(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        if (initialized) {
            return;
        }
        super.initViews();
        smallImage = (YdNetworkImageView) findViewById(R.id.small_image);
    }

    /** The button shows the ad's own label, else the default call label. */
    @Override
    protected void bindContent() {
        if (!TextUtils.isEmpty(adItem.buttonName)) {
            callButton.setText(adItem.buttonName);
        } else {
            callButton.setText(R.string.ad_call);
        }
        loadImage(smallImage, adItem.getImage(), 3);
    }
}
