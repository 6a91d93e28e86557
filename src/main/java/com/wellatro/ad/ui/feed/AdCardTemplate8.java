package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdReporter2;
import unnamed.DownloadManager;
import unnamed.RouterManager;

/**
 * Brand feed ad card of the list view (template 8): a logo and a promotion picture, up to three
 * headlines and up to three subtitles, each subtitle opening its own link.
 */
public class AdCardTemplate8 extends AdCardWithFeedback {
    private YdNetworkImageView logoImage;
    private YdNetworkImageView promoteImage;
    private final TextView[] headlineViews = new TextView[3];
    private final TextView[] subtitleViews = new TextView[3];
    private final View[] dividerViews = new View[2];
    private View adTagView;

    public AdCardTemplate8(Context context) {
        super(context);
    }

    public AdCardTemplate8(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        if (initialized) {
            return;
        }
        super.initViews();
        logoImage = (YdNetworkImageView) findViewById(R.id.logo_image);
        promoteImage = (YdNetworkImageView) findViewById(R.id.promote_image);
        adTagView = findViewById(R.id.ad_tag);
        View headlines = findViewById(R.id.headlines_tv);
        headlineViews[0] = (TextView) headlines.findViewById(R.id.textView1);
        headlineViews[1] = (TextView) headlines.findViewById(R.id.textView2);
        headlineViews[2] = (TextView) headlines.findViewById(R.id.textView3);
        subtitleViews[0] = (TextView) findViewById(R.id.subtitles_tv1);
        subtitleViews[1] = (TextView) findViewById(R.id.subtitles_tv2);
        subtitleViews[2] = (TextView) findViewById(R.id.subtitles_tv3);
        dividerViews[0] = findViewById(R.id.vertical_divider_line1);
        dividerViews[1] = findViewById(R.id.vertical_divider_line2);
        for (TextView subtitle : subtitleViews) {
            subtitle.setOnClickListener(this);
        }
        findViewById(R.id.layout_ad).setOnClickListener(this);
    }

    @Override
    protected void bindContent() {
        if (adTagView != null) {
            adTagView.setVisibility(adItem.noFlag ? View.GONE : View.VISIBLE);
        }
        // With two pictures the first is the logo; a single one is the promotion picture.
        if (adItem.imageUrls.length == 2) {
            loadImage(logoImage, adItem.imageUrls[0], 0);
            loadImage(promoteImage, adItem.imageUrls[1], 0);
        } else if (adItem.imageUrls.length == 1) {
            loadImage(promoteImage, adItem.imageUrls[0], 0);
        }
        bindTexts(headlineViews, adItem.multiHeadlines, null);
        bindTexts(subtitleViews, adItem.multiSubtitles, dividerViews);
    }

    /** Fills the slots in order; unused slots, and the divider before each, are hidden. */
    private static void bindTexts(TextView[] views, String[] texts, View[] dividers) {
        for (int i = 0; i < views.length; i++) {
            boolean shown = i < texts.length && !TextUtils.isEmpty(texts[i]);
            views[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                views[i].setText(texts[i]);
            }
            if (dividers != null && i > 0) {
                dividers[i - 1].setVisibility(i >= texts.length ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < subtitleViews.length; i++) {
            if (view == subtitleViews[i]) {
                beforeClick();
                openUrl(i < adItem.subtitleUrls.length ? adItem.subtitleUrls[i] : null);
                return;
            }
        }
        super.onClick(view);
    }

    /** An empty link falls back to the ad's own. */
    private void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            url = adItem.getUrl();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        long cid = System.currentTimeMillis();
        RouterManager.getInstance().build("/m/adwebview")
                .withSerializable("ad_card", adItem)
                .withString("url", AdReporter2.buildUrl(url, String.valueOf(adItem.getAdId()), true))
                .withLong("cid", cid).navigate();
        DownloadManager.reportClick(adItem, true, null);
        DownloadManager.reportTime(adItem, cid, url);
    }
}
