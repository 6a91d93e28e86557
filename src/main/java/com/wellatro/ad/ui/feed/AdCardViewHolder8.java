/*
 * Shows an ad with logo and promotion images, up to three headlines and up to three clickable
 * subtitles. bindContent fills the tag, images, headlines and subtitles in turn, without calling
 * the parent's bindContent. A click on a subtitle opens the subtitleUrls entry at the same index
 * through the "/m/adwebview" route, using the item url when that entry is empty. A click on the ad
 * layout calls onAdDismiss.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardCallback;
import unnamed.DownloadManager;
import unnamed.RouterManager;
import unnamed.AdReporter2;

@NBSInstrumented
public class AdCardViewHolder8 extends AdCardWithFeedbackViewHolder {
    private static final String TAG = AdCardTemplate8.class.getSimpleName();

    YdNetworkImageView logoImage;
    YdNetworkImageView promoteImage;

    /**
     * Fixed slots for three subtitles; the two dividers sit between them, with divider i-1 placed
     * before subtitle i.
     */
    TextView[] headlineViews = new TextView[3];
    TextView[] subtitleViews = new TextView[3];
    View[] dividerViews = new View[2];

    View adTagView;

    LinearLayout layoutAd;

    public AdCardViewHolder8(ViewGroup parent, AdCardCallback cardCallback) {
        super(parent, R.layout.ad_news_list_8, cardCallback);
        logoImage = (YdNetworkImageView) findView(R.id.logo_image);
        promoteImage = (YdNetworkImageView) findView(R.id.promote_image);

        adTagView = findView(R.id.ad_tag);

        // titleView is reassigned to this layout's title view.
        titleView = (TextView) findView(R.id.title);
        // All three headline views are looked up inside the headlines_tv container.
        headlineViews[0] = ((TextView) findView(R.id.headlines_tv).findViewById(R.id.textView1));
        headlineViews[1] = ((TextView) findView(R.id.headlines_tv).findViewById(R.id.textView2));
        headlineViews[2] = ((TextView) findView(R.id.headlines_tv).findViewById(R.id.textView3));
        subtitleViews[0] = (TextView) findView(R.id.subtitles_tv1);
        subtitleViews[1] = (TextView) findView(R.id.subtitles_tv2);
        subtitleViews[2] = (TextView) findView(R.id.subtitles_tv3);
        subtitleViews[0].setOnClickListener(this);
        subtitleViews[1].setOnClickListener(this);
        subtitleViews[2].setOnClickListener(this);
        dividerViews[0] = findView(R.id.vertical_divider_line1);
        dividerViews[1] = findView(R.id.vertical_divider_line2);

        layoutAd = (LinearLayout) findView(R.id.layout_ad);
        layoutAd.setOnClickListener(this);
    }

    @Override
    protected void bindContent() {
        if (adTagView != null) {
            adTagView.setVisibility(adItem.noFlag ? View.GONE : View.VISIBLE);
        }
        bindImages();
        bindHeadlines();
        bindSubtitles();
    }

    private void bindImages() {
        // Exactly two urls fill the logo and the promotion image, and exactly one fills only the
        // promotion image. Any other count loads nothing here.
        int picNumber = adItem.imageUrls.length;
        if (picNumber == 2) {
            loadImage(logoImage, adItem.imageUrls[0], 0);
            loadImage(promoteImage, adItem.imageUrls[1], 0);
        }
        if (picNumber == 1) {
            loadImage(promoteImage, adItem.imageUrls[0], 0);
        }
    }

    private void bindSubtitles() {
        //display them in corresponding position
        int subtitlesNumber = adItem.multiSubtitles.length;
        // With zero subtitles this method changes no views, so subtitle and divider visibility
        // stays as it was before.
        if (subtitlesNumber >= 1) {
            subtitlesNumber = Math.min(subtitlesNumber, 3);
            for (int i = 0; i < subtitlesNumber; i++) {
                // For example, with two subtitles the loop shows subtitle 0, divider 0 and
                // subtitle 1, and the tail loop then hides subtitle 2 and divider 1.
                if (i > 0) {
                    dividerViews[i - 1].setVisibility(View.VISIBLE);
                }
                // An empty subtitle is hidden, but the divider before it was already made visible.
                if (TextUtils.isEmpty(adItem.multiSubtitles[i])) {
                    subtitleViews[i].setVisibility(View.GONE);
                } else {
                    subtitleViews[i].setText(adItem.multiSubtitles[i]);
                    subtitleViews[i].setVisibility(View.VISIBLE);
                }
            }

            // Here i is at least 1 (subtitlesNumber ≥ 1), so dividerViews[i - 1] stays within its
            // two slots.
            for (int i = subtitlesNumber; i < 3; i++) {
                subtitleViews[i].setVisibility(View.GONE);
                dividerViews[i - 1].setVisibility(View.GONE);
            }
        }
    }

    private void bindHeadlines() {
        //display them in corresponding position
        int headlinesNumber = adItem.multiHeadlines.length;
        // Same display rules as for subtitles but without dividers; an empty array leaves the
        // headline views unchanged.
        if (headlinesNumber >= 1) {
            headlinesNumber = Math.min(headlinesNumber, 3);
            for (int i = 0; i < headlinesNumber; i++) {
                if (TextUtils.isEmpty(adItem.multiHeadlines[i])) {
                    headlineViews[i].setVisibility(View.GONE);
                } else {
                    headlineViews[i].setText(adItem.multiHeadlines[i]);
                    headlineViews[i].setVisibility(View.VISIBLE);
                }
            }

            for (int i = headlinesNumber; i < 3; i++) {
                headlineViews[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getViewType() {
        return -1;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        onAdAction();
        // Each subtitle needs a url at its index. A subtitle click with no matching entry does
        // nothing beyond onAdAction.
        int subtitlesNumber = adItem.subtitleUrls.length;
        int id = view.getId();
        if (id == R.id.subtitles_tv1 && subtitlesNumber >= 1) {
            openUrl(adItem.subtitleUrls[0]);
        } else if (id == R.id.subtitles_tv2 && subtitlesNumber >= 2) {
            openUrl(adItem.subtitleUrls[1]);
        } else if (id == R.id.subtitles_tv3 && subtitlesNumber >= 3) {
            openUrl(adItem.subtitleUrls[2]);
        } else if (id == R.id.layout_ad) {
            onAdDismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Nothing opens when there is no item, or when both the given url and the item url are empty.
     */
    private void openUrl(String url) {
        if (adItem == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            url = adItem.getUrl();
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The same cid goes to the route and to reportTime. The route gets the url rebuilt by
        // AdReporter2 with the ad id, while reportTime gets the plain url.
        long cid = System.currentTimeMillis();
        RouterManager.getInstance().build("/m/adwebview")
                .withSerializable("ad_card", adItem)
                .withString("url", AdReporter2.buildUrl(url, String.valueOf(adItem.getAdId()), true))
                .withLong("cid", cid).navigate();
        DownloadManager.reportClick(adItem, true, null);
        DownloadManager.reportTime(adItem, cid, url);
    }
}
