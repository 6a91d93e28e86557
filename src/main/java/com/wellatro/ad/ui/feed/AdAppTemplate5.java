package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DisplayUtil;
import unnamed.PaddingHelper;

/**
 * App card of the list view (template 5): icon, app name, summary, source, the action count and
 * the download button of AdCardBasedTemplate. The view counterpart of AdCardViewHolder5.
 */
public class AdAppTemplate5 extends AdCardBasedTemplate {
    protected YdNetworkImageView iconView;
    protected TextView nameView;

    public AdAppTemplate5(Context context) {
        super(context);
    }

    public AdAppTemplate5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdAppTemplate5(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (initialized) {
            return;
        }
        super.initViews();
        iconView = (YdNetworkImageView) findViewById(R.id.imgIcon);
        nameView = (TextView) findViewById(R.id.name);
        if (nameView != null) {
            nameView.setTextSize(DisplayUtil.getBaseFontSize());
        }
        if (sourceView != null) {
            // Hidden until bindContent finds a non-empty source.
            sourceView.setVisibility(GONE);
            sourceView.setTextSize(DisplayUtil.scaleFontSize(12.0f));
        }
        // -1 applies no padding, 2 pads each direct child, every other type pads the first group
        // with two or more children (as AdBaseViewHolder does with getViewType).
        switch (getAdjustPaddingType()) {
            case -1:
                break;
            case 2:
                PaddingHelper.getInstance().applyChildPadding(this);
                break;
            default:
                PaddingHelper.getInstance().applyEdgePadding(this);
                break;
        }
    }

    /** How the card's horizontal padding is applied; see initViews. */
    protected int getAdjustPaddingType() {
        return 1;
    }

    @Override
    protected void bindContent() {
        super.bindContent();
        if (nameView != null) {
            nameView.setText(adItem.title);
        }
        if (summaryView != null) {
            if (TextUtils.isEmpty(adItem.summary)) {
                summaryView.setVisibility(GONE);
            } else {
                summaryView.setVisibility(VISIBLE);
                summaryView.setText(adItem.summary);
            }
        }
        if (sourceView != null) {
            if (!TextUtils.isEmpty(adItem.source)) {
                sourceView.setVisibility(VISIBLE);
                sourceView.setText(adItem.source);
            } else {
                sourceView.setVisibility(GONE);
            }
        }
        if (iconView != null) {
            loadImage(iconView, adItem.getImage(), 0);
        }
    }
}
