package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * Small-image feed ad card of the list view (template 4): title, source, action text and a small
 * picture.
 */
public class AdCardTemplate4 extends AdCardWithFeedback {
    protected YdNetworkImageView smallImage;
    protected TextView countText;

    public AdCardTemplate4(Context context) {
        super(context);
    }

    public AdCardTemplate4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        if (initialized) {
            return;
        }
        super.initViews();
        smallImage = (YdNetworkImageView) findViewById(R.id.small_image);
        countText = (TextView) findViewById(R.id.txtCount);
    }

    /** The source is hidden when it is empty or the bare "推广" label. */
    @Override
    protected void bindContent() {
        if (sourceView != null) {
            boolean hasSource = !TextUtils.isEmpty(adItem.source) && !TextUtils.equals(adItem.source, "推广");
            sourceView.setVisibility(hasSource ? View.VISIBLE : View.GONE);
        }
        if (countText != null && !TextUtils.isEmpty(adItem.actionDesc)) {
            countText.setText(adItem.actionDesc);
            countText.setVisibility(View.VISIBLE);
        } else if (countText != null) {
            countText.setVisibility(View.GONE);
        }
        if (smallImage != null) {
            loadImage(smallImage, adItem.getImage(), 0);
        }
    }
}
