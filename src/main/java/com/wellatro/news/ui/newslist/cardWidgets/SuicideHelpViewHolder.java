/*
 * Holder version of the phone help card. The constructor finds the background and phone images and
 * listens for taps on the phone image. bind loads both image URLs, and a tap opens a tel: URI
 * built from the card's phone number, then logs a call stat.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.HapAppsManager;
import unnamed.ItemViewHolder3;
import unnamed.PhoneConsultCard;
import unnamed.StatEvent;

@NBSInstrumented
public class SuicideHelpViewHolder extends ItemViewHolder3<PhoneConsultCard> implements View.OnClickListener {

    private YdNetworkImageView backgroundImage = null;
    private YdNetworkImageView phoneImage = null;
    private TextView phoneText = null;
    private PhoneConsultCard cardData;

    public SuicideHelpViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_suicide_help);
        backgroundImage = (YdNetworkImageView) findView(R.id.card_background);
        phoneImage = (YdNetworkImageView) findView(R.id.phone_layout);
        phoneImage.setOnClickListener(this);
    }

    @Override
    public void bind(PhoneConsultCard data) {
        // data must not be null, since its URLs are read at once.
        cardData = data;
        backgroundImage.setImageUrl(cardData.bgImageUrl, 0, false);
        phoneImage.setImageUrl(cardData.phoneBgUrl, 0, false);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.phone_layout:
                dialPhone();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Uses the item view's context rather than a stored one, then sends the same call stat as the
     * view class.
     */
    private void dialPhone() {
        String number = "tel:" + cardData.phoneNumber;
        HapAppsManager.openUri(itemView.getContext(), number);
        new StatEvent.StatEventBuilder(801).page(38).cardType(1023).action("call").statMeta(cardData.logMeta).send();
    }
}
