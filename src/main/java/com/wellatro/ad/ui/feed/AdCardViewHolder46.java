/*
 * Fills a click-to-call ad card with one large image, the call button label and an optional source
 * line taken from the ad summary.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.AdCardCallback;

public class AdCardViewHolder46 extends AdCardWithCallViewHolder {
    private TextView callSourceView = null;
    private YdRatioImageView imageView;

    public AdCardViewHolder46(ViewGroup viewGroup, AdCardCallback adCardCallback) {
        super(viewGroup, R.layout.ad_news_list_46, adCardCallback);
        this.callSourceView = (TextView) findView(R.id.call_source);
        this.imageView = (YdRatioImageView) findView(R.id.large_image);
    }

    @Override
    protected void bindContent() {
        this.imageView.setImageUrl(this.adItem.getImage(), 1, true);
        // The ad's own button name wins, and an empty or null name falls back to the ad_call
        // string.
        if (!TextUtils.isEmpty(this.adItem.buttonName)) {
            this.callButton.setText(this.adItem.buttonName);
        } else {
            this.callButton.setText(R.string.ad_call);
        }
        // An empty summary hides the source line rather than leaving a blank row.
        if (!TextUtils.isEmpty(this.adItem.summary)) {
            this.callSourceView.setVisibility(View.VISIBLE);
            this.callSourceView.setText(this.adItem.summary);
            return;
        }
        this.callSourceView.setVisibility(View.GONE);
    }
}
