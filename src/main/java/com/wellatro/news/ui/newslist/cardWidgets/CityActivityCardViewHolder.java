/*
 * Binds a city-activity HeaderCard inside a list-item holder. The constructor looks up every child
 * view once and attaches both click listeners. bind stores the card and refills the icon, header,
 * title, date, location and image. A tap opens HipuWebViewActivity with the card's action for the
 * header or its url for the body, then reports a card click tagged "header" or "detail".
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.HeaderCard;
import unnamed.ItemViewHolder3;
import unnamed.StatsReporter2;

@NBSInstrumented
public class CityActivityCardViewHolder extends ItemViewHolder3<HeaderCard> implements View.OnClickListener {
    private TextView headerTitle;
    private YdNetworkImageView headerIcon;
    private View displayInfoView;
    private View arrowsView;
    private TextView newsTitleView;
    private YdNetworkImageView newsImageView;
    private TextView locationTipView;
    private TextView timeTipView;
    /**
     * Set by bind. onClick reads it when a tap arrives, so taps use the latest bound card.
     */
    private HeaderCard cardData;

    public CityActivityCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_local_city);
        initViews();
    }

    private void initViews() {
        headerTitle = (TextView) findView(R.id.header_title);
        headerIcon = (YdNetworkImageView) findView(R.id.header_icon);

        displayInfoView = findView(R.id.display_information);
        arrowsView = findView(R.id.arrows);

        newsTitleView = (TextView) findView(R.id.news_title);
        locationTipView = (TextView) findView(R.id.location_tip);
        timeTipView = (TextView) findView(R.id.time_tip);

        newsImageView = (YdNetworkImageView) findView(R.id.news_image);

        // Attached for every holder here, but bindData clears it again for cards without an
        // action.
        findView(R.id.header_content).setOnClickListener(this);
        findView(R.id.city_content).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The header case can only fire when the bound card has a non-empty action, because
        // bindData removes the header listener otherwise.
        switch (v.getId()) {
            case R.id.header_content:
                Intent it1 = new Intent(getContext(), HipuWebViewActivity.class);
                it1.putExtra("url", cardData.action);
                getContext().startActivity(it1);
                // The cast requires the holder's context to be a HipuBaseAppCompatActivity.
                StatsReporter2.reportCardClick(((HipuBaseAppCompatActivity) getContext()).getPageEnumId(), 117, cardData, "header");

                break;
            case R.id.city_content:
                Intent it = new Intent(getContext(), HipuWebViewActivity.class);
                it.putExtra("url", cardData.url);
                getContext().startActivity(it);
                getContext();
                StatsReporter2.reportCardClick(((HipuBaseAppCompatActivity) getContext()).getPageEnumId(), 117, cardData, "detail");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void bind(HeaderCard item) {
        cardData = item;
        bindData();
    }

    private void bindData() {
        // A null card leaves the views exactly as the previous bind left them.
        if (cardData == null) return;

        // icon
        if (TextUtils.isEmpty(cardData.headerIcon)) {
            headerIcon.setImageDrawable(getResources().getDrawable(R.drawable.card_city));
        } else {
            headerIcon.setImageUrl(cardData.headerIcon, 4, true);
        }

        // title
        headerTitle.setText(cardData.headerName);

        // An empty action hides the arrow and the info view and detaches the header listener. A
        // non-empty one restores all three, since holders are reused.
        if (TextUtils.isEmpty(cardData.action)) {
            arrowsView.setVisibility(View.GONE);
            displayInfoView.setVisibility(View.GONE);
            findView(R.id.header_content).setOnClickListener(null);
        } else {
            arrowsView.setVisibility(View.VISIBLE);
            displayInfoView.setVisibility(View.VISIBLE);
            findView(R.id.header_content).setOnClickListener(this);
        }

        // news title
        newsTitleView.setText(cardData.title);
        timeTipView.setText(cardData.date);
        locationTipView.setText(cardData.location);
        // image
        if (TextUtils.isEmpty(cardData.imageUrl)) {
            // The image frame is toggled on each bind, so a recycled holder never keeps a previous
            // card's image visibility.
            findView(R.id.news_image_frame).setVisibility(View.GONE);
        } else {
            findView(R.id.news_image_frame).setVisibility(View.VISIBLE);
            newsImageView.setImageUrl(cardData.imageUrl, 0, true);
        }
    }
}
