/*
 * App-style ad card showing an icon, a name, an optional source line and a download button. The
 * constructor sets the text sizes and, when the layout has a download button, replaces
 * cardCallback with a helper bound to that button. Each bind fills in the name and the icon, and
 * shows the source only if it has one.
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

public class AdCardViewHolder25 extends AdCardWithFeedbackViewHolder {
    YdNetworkImageView iconView;
    TextView nameView;

    TextView sourceView2;
    TextView downloadButton;

    /**
     * 60 000 ms by default, lowered to 500 ms when AdStyleManager's style is 1.
     */
    long delayMillis = 1 * 60 * 1000;

    public AdCardViewHolder25(ViewGroup parent, int layoutId, AdCardCallback adCardCallback) {
        super(parent, R.layout.ad_news_list_25, adCardCallback);

        iconView = (YdNetworkImageView) this.findView(R.id.imgIcon);
        nameView = (TextView) this.findView(R.id.name);
        nameView.setTextSize(DisplayUtil.getDefaultTextSize());

        sourceView2 = (TextView) this.findView(R.id.source);
        sourceView2.setVisibility(View.GONE);
        sourceView2.setTextSize(DisplayUtil.scaleTextSize(12));

        downloadButton = (TextView) this.findView(R.id.downloadBtn);

        if (AdStyleManager.getInstance().style == 1) {
            delayMillis = 500;
        }

        // cardCallback is replaced only when the layout provides downloadBtn.
        if (downloadButton != null)
            cardCallback = new AdDownloadButtonHelper(downloadButton);
    }

    @Override
    protected void bindContent() {
        nameView.setText(adItem.title);

        // The source view is set visible or gone on every bind, so a recycled holder never keeps
        // an earlier visibility.
        if (!TextUtils.isEmpty(adItem.source)) {
            sourceView2.setVisibility(View.VISIBLE);
            sourceView2.setText(adItem.source);
        }else{
            sourceView2.setVisibility(View.GONE);
        }

        // The icon is loaded even when getImage() is empty; no empty check happens here.
        loadImage(iconView, adItem.getImage(), 0);
    }
}
