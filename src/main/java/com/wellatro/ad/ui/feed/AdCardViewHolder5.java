/*
 * Binds an app-style ad card with an icon, name, summary, source and action text on top of
 * AdCardWithDownloadViewHolder. Text sizes follow the display font settings. When the layout has a
 * download button, an AdDownloadButtonHelper wrapping it becomes cardCallback.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardCallback;
import unnamed.AdDownloadButtonHelper;
import unnamed.AdStyleManager;
import unnamed.DisplayUtil;

public class AdCardViewHolder5 extends AdCardWithDownloadViewHolder {
    TextView downloadButton2;
    YdNetworkImageView iconView = ((YdNetworkImageView) findView(R.id.imgIcon));
    /**
     * In milliseconds: 60000 by default, lowered to 500 in the constructor when AdStyleManager's
     * style is 1.
     */
    long refreshInterval = 60000;
    TextView countView2;
    TextView nameView;
    TextView sourceView3;
    TextView summaryView;

    public AdCardViewHolder5(ViewGroup viewGroup, int i, AdCardCallback adCardCallback) {
        super(viewGroup, i, adCardCallback);
        this.nameView = (TextView) findView(R.id.name);
        this.nameView.setTextSize(DisplayUtil.getBaseFontSize());
        this.summaryView = (TextView) findView(R.id.summary);
        this.sourceView3 = (TextView) findView(R.id.source);
        // Source starts hidden, and bindContent shows it only for a non-empty source.
        this.sourceView3.setVisibility(View.GONE);
        this.countView2 = (TextView) findView(R.id.txtCount);
        this.sourceView3.setTextSize(DisplayUtil.scaleFontSize(12.0f));
        this.countView2.setTextSize(DisplayUtil.scaleFontSize(12.0f));
        this.downloadButton2 = (TextView) findView(R.id.downloadBtn);
        if (AdStyleManager.getInstance().style == 1) {
            this.refreshInterval = 500L;
        }
        // Layouts without a downloadBtn keep whatever cardCallback the superclass set.
        if (this.downloadButton2 != null) {
            this.cardCallback = new AdDownloadButtonHelper(this.downloadButton2);
        }
    }

    public AdCardViewHolder5(ViewGroup viewGroup, AdCardCallback adCardCallback) {
        this(viewGroup, R.layout.ad_news_list_5, adCardCallback);
    }

    @Override
    protected void bindContent() {
        this.nameView.setText(this.adItem.title);
        // An empty summary or source makes its view GONE, so the card closes up instead of showing
        // blank rows.
        if (TextUtils.isEmpty(this.adItem.summary)) {
            this.summaryView.setVisibility(View.GONE);
        } else {
            this.summaryView.setVisibility(View.VISIBLE);
            this.summaryView.setText(this.adItem.summary);
        }
        if (!TextUtils.isEmpty(this.adItem.source)) {
            this.sourceView3.setVisibility(View.VISIBLE);
            this.sourceView3.setText(this.adItem.source);
        } else {
            this.sourceView3.setVisibility(View.GONE);
        }
        // The count text shows actionDesc, and is cleared when actionDesc is empty.
        if (!TextUtils.isEmpty(this.adItem.actionDesc)) {
            this.countView2.setText(this.adItem.actionDesc);
        } else {
            this.countView2.setText("");
        }
        loadImage(this.iconView, this.adItem.getImage(), 0);
    }
}
