package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardCallback;
import unnamed.AdCardConfig;
import unnamed.AdReporter2;
import unnamed.DisplayUtil;
import unnamed.RouterManager;

/**
 * Large-image card with an activity entry (template 11): the holder counterpart of
 * AdCardTemplate11. A tap on the activity entry opens the ad's form page (else its link) in the ad
 * web view.
 */
public class AdCardViewHolder11 extends AdBaseViewHolder {
    private YdNetworkImageView largeImageView;
    private YdNetworkImageView activityIconView;
    private TextView activityNameView;

    public AdCardViewHolder11(ViewGroup parent, AdCardCallback cardCallback) {
        super(parent, R.layout.ad_news_list_11, cardCallback);
        largeImageView = (YdNetworkImageView) findView(R.id.large_image);
        activityIconView = (YdNetworkImageView) findView(R.id.activityIcon);
        activityNameView = (TextView) findView(R.id.activityName);
        activityNameView.setTextSize(DisplayUtil.scaleFontSize(11.0f));
        if (sourceView != null) {
            sourceView.setTextSize(DisplayUtil.scaleFontSize(12.0f));
        }
        findView(R.id.activity_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                openActivity();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * formUrl is preferred over getUrl, and the literal text "null" counts as no URL. That URL
     * gates navigation, is recorded, and is opened as a tracked link in the web view.
     */
    private void openActivity() {
        if (adItem == null) {
            return;
        }
        String url;
        if (!TextUtils.isEmpty(adItem.formUrl)) {
            url = adItem.formUrl;
        } else {
            url = adItem.getUrl();
        }
        if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url)) {
            long cid = System.currentTimeMillis();
            RouterManager.getInstance().build("/m/adwebview").withSerializable("ad_card", adItem).withString("url", AdReporter2.buildUrl(url, String.valueOf(adItem.getAdId()), true)).withLong("cid", cid).navigate();
            AdCardConfig.reportClick(adItem, null, null, null);
            AdCardConfig.reportOpen(adItem, true, null);
            AdCardConfig.recordClickUrl(adItem, cid, url);
        }
    }

    @Override
    protected void bindContent() {
        if (sourceView != null) {
            if (TextUtils.isEmpty(adItem.source)) {
                sourceView.setVisibility(View.GONE);
            } else {
                sourceView.setVisibility(View.VISIBLE);
                sourceView.setText(adItem.source);
            }
        }
        if (!TextUtils.isEmpty(adItem.getImage())) {
            loadImage(largeImageView, adItem.getImage(), 7);
        } else {
            largeImageView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(adItem.iconUrlAlt)) {
            loadImage(activityIconView, adItem.iconUrlAlt, 4);
        } else {
            activityIconView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(adItem.buttonName)) {
            activityNameView.setText(adItem.buttonName);
        } else {
            activityNameView.setText("");
        }
    }
}
