package com.wellatro.news.ui.newslist.cardWidgets.olympic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

/**
 * What the Olympic cards share: a header image, an optional ad image and a container of country
 * rows. Any tap on a bound card opens its landing page.
 */
@NBSInstrumented
abstract class OlympicCardView extends YdLinearLayout implements View.OnClickListener {
    private YdNetworkImageView headerImage;
    private YdNetworkImageView adImage;
    protected ViewGroup countryContainer;
    private boolean bound;
    private String landingUrl;

    OlympicCardView(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(layoutId, this);
        headerImage = (YdNetworkImageView) findViewById(R.id.header_image);
        adImage = (YdNetworkImageView) findViewById(R.id.ad_image);
        countryContainer = (ViewGroup) findViewById(R.id.country_container);
        setOnClickListener(this);
    }

    /**
     * Shows the header and the ad image (adImage is optional), keeps the landing page and empties
     * the country rows. Returns the inflater for the new rows.
     */
    protected LayoutInflater bindCard(String header, String ad, String landingUrl) {
        bound = true;
        this.landingUrl = landingUrl;
        headerImage.setImageUrl(header, 0, false);
        if (TextUtils.isEmpty(ad)) {
            adImage.setVisibility(View.GONE);
        } else {
            adImage.setVisibility(View.VISIBLE);
            adImage.setImageUrl(ad, 0, false);
        }
        countryContainer.removeAllViews();
        return LayoutInflater.from(getContext());
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (bound) {
            Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
            intent.putExtra("url", landingUrl);
            getContext().startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
