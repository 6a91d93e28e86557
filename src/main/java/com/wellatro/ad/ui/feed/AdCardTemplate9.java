package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * Full-width image feed ad card of the list view (template 9); a tap anywhere opens the ad.
 */
public class AdCardTemplate9 extends AdBaseCardView implements View.OnClickListener {
    private YdNetworkImageView largeImage;
    private View adTagView;

    public AdCardTemplate9(Context context) {
        super(context);
    }

    public AdCardTemplate9(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        if (initialized) {
            return;
        }
        super.initViews();
        largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
        adTagView = findViewById(R.id.ad_tag);
    }

    @Override
    protected void bindContent() {
        loadImage(largeImage, adItem.getImage(), 7);
        if (adTagView != null) {
            adTagView.setVisibility(adItem.noFlag ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        beforeClick();
        onCardClick();
    }
}
