/*
 * Fills a click-to-call ad card with up to three images, the call button label and an optional
 * source line from the ad summary.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.AdCardCallback;

public class AdCardViewHolder56 extends AdCardWithCallViewHolder {
    private TextView callSourceView = null;
    private YdRatioImageView[] imageViews = new YdRatioImageView[3];

    public AdCardViewHolder56(ViewGroup viewGroup, AdCardCallback adCardCallback) {
        super(viewGroup, R.layout.ad_news_list_56, adCardCallback);
        this.callSourceView = (TextView) findView(R.id.call_source);
        this.imageViews[0] = (YdRatioImageView) findView(R.id.news_img1);
        this.imageViews[1] = (YdRatioImageView) findView(R.id.news_img2);
        this.imageViews[2] = (YdRatioImageView) findView(R.id.news_img3);
    }

    @Override
    protected void bindContent() {
        // Slots are filled in order from imageUrls, which must be non-null. With fewer than three
        // URLs the later slots are not set, and URLs beyond the third are ignored.
        for (int i = 0; i < 3; i++) {
            if (i < this.adItem.imageUrls.length) {
                this.imageViews[i].setImageUrl(this.adItem.imageUrls[i], 1, true);
            }
        }
        // An empty button name uses the ad_call string, and an empty summary hides the source
        // line.
        if (!TextUtils.isEmpty(this.adItem.buttonName)) {
            this.callButton.setText(this.adItem.buttonName);
        } else {
            this.callButton.setText(R.string.ad_call);
        }
        if (!TextUtils.isEmpty(this.adItem.summary)) {
            this.callSourceView.setVisibility(View.VISIBLE);
            this.callSourceView.setText(this.adItem.summary);
            return;
        }
        this.callSourceView.setVisibility(View.GONE);
    }
}
