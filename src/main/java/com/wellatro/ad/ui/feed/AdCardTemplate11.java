/*
 * Ad card with a large image, a source label and an activity strip made of an icon and a button
 * name. setItemData binds through the base card and gives the activity container a click handler
 * that opens the card's form URL or main URL in the ad web view and records the click. bindContent
 * fills or hides each piece from the card's fields.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardCallback;
import unnamed.AdReporter2;
import unnamed.AdCardConfig;
import unnamed.RouterManager;
import unnamed.CardItem;
import unnamed.DisplayUtil;

/**
 * 信息流广告样式11
 */
public class AdCardTemplate11 extends AdBaseCardView {

    private static final String TAG = AdCardTemplate11.class.getSimpleName();

    protected YdNetworkImageView largeImageView;
    protected TextView sourceTextView;

    protected TextView activityNameView;
    protected YdNetworkImageView activityIconView;

    public AdCardTemplate11(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdCardTemplate11(Context context) {
        super(context);
    }

    public AdCardTemplate11(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Repeat calls return early, so sizes are set only once.
        if (initialized) {
            return;
        }
        super.initViews();
        largeImageView = (YdNetworkImageView) findViewById(R.id.large_image);
        activityIconView = (YdNetworkImageView) findViewById(R.id.activityIcon);
        activityNameView = (TextView) findViewById(R.id.activityName);
        activityNameView.setTextSize(DisplayUtil.scaleFontSize(11.0f));

        // The title font size is passed through scaleFontSize again before being applied.
        summaryView.setTextSize(DisplayUtil.scaleFontSize(DisplayUtil.getTitleFontSize()));

        sourceTextView = (TextView) findViewById(R.id.source);
        sourceTextView.setTextSize(DisplayUtil.scaleFontSize(12.0f));
    }


    @Override
    public void setItemData(AdCardCallback clickListener, int index, CardItem card, boolean isFirst, boolean isLast) {
        // isLast is always passed as false, whatever the caller supplies.
        super.setItemData(clickListener, index, card, isFirst, false);
        // Re-installed on every bind; the handler reads adItem when tapped, so it acts on the card
        // bound at tap time.
        findViewById(R.id.activity_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                String url;
                // formUrl is preferred over getUrl, and the literal text "null" counts as no URL.
                // That URL gates navigation, is recorded, and is opened as a tracked link in the web view.
                if (!TextUtils.isEmpty(adItem.formUrl)) {
                    url = adItem.formUrl;
                } else {
                    url = adItem.getUrl();
                }
                if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url)) {
                    // One timestamp is used both as the cid passed to the web view and as the key
                    // for the recorded click URL.
                    long cid = System.currentTimeMillis();
                    RouterManager.getInstance().build("/m/adwebview").withSerializable("ad_card", adItem).withString("url", AdReporter2.buildUrl(url, String.valueOf(adItem.getAdId()), true)).withLong("cid", cid).navigate();
                    AdCardConfig.reportClick(adItem, null, null, null);
                    AdCardConfig.reportOpen(adItem, true, null);
                    AdCardConfig.recordClickUrl(adItem, cid, url);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void bindContent() {
        // loadImage makes an image visible again, and sourceTextView is made visible when it has text.
        if (TextUtils.isEmpty(adItem.source)) {
            sourceTextView.setVisibility(GONE);
        } else {
            sourceTextView.setText(adItem.source);
            sourceTextView.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(adItem.getImage())) {
            // 7 is passed as the default image resource.
            loadImage(largeImageView, adItem.getImage(), 7);
        } else {
            largeImageView.setVisibility(GONE);
        }

        // An empty icon URL hides the icon and an empty button name clears the text.
        if (!TextUtils.isEmpty(adItem.iconUrlAlt)) {
            // 4 is passed as the default image resource.
            loadImage(activityIconView, adItem.iconUrlAlt, 4);
        } else {
            activityIconView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(adItem.buttonName)) {
            activityNameView.setText(adItem.buttonName);
        } else {
            activityNameView.setText("");
        }
    }

}
