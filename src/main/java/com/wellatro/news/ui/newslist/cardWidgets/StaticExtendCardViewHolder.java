/*
 * Holder version of the static extend card. The constructor inflates the card layout, finds the
 * image and divider and makes the whole item clickable. bind loads the rounded image and shows the
 * divider on every adapter position except 0. A tap opens the card's target and then logs a click
 * stat whose page code depends on which target was chosen.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.nightmode.widget.YdView;

import unnamed.ActionImageCard;
import unnamed.DatiPlugin;
import unnamed.ItemViewHolder3;
import unnamed.StatEvent;

@NBSInstrumented
public class StaticExtendCardViewHolder extends ItemViewHolder3<ActionImageCard> implements View.OnClickListener {
    private ActionImageCard cardData;
    /**
     * Written by openCardTarget before each stat: 17 for url, 38 otherwise.
     */
    private int eventCode = 0;
    private YdRoundedImageView cardImage;
    private YdView dividerView;

    public StaticExtendCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_static_extend);
        initViews();
    }

    private void initViews() {
        cardImage = (YdRoundedImageView) findView(R.id.card_img);
        dividerView = (YdView) findView(R.id.middleDivider);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The order matters, because eventCode only holds the right page code after openCardTarget
        // has run.
        openCardTarget();
        new StatEvent.StatEventBuilder(2502).page(eventCode)
                .cardType(1044).put("cardSubType", cardData.cardSubType).statId(cardData.docId).send();
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void bind(ActionImageCard data) {
        // A null item is ignored, which keeps the earlier cardData and image.
        if (data != null) {
            cardData = data;
            if (cardImage != null) {
                cardImage.setmScaleType(ImageView.ScaleType.CENTER_CROP);
                cardImage.setRadius(12);
                if (cardData != null && !TextUtils.isEmpty(cardData.targetImageUrl)) {
                    cardImage.setImageUrl(cardData.targetImageUrl, 0, false);
                }
            }
            if (dividerView != null) {
                // Uses the holder's current adapter position, so only the first row has no
                // divider.
                if (getAdapterPosition() == 0) {
                    dividerView.setVisibility(View.GONE);
                } else {
                    dividerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void openCardTarget() {

        // A null actionType makes this String switch throw NullPointerException.
        switch (cardData.actionType) {
            case "url":
                eventCode = 17;
                if (getContext() != null && !TextUtils.isEmpty(cardData.action)) {
                    TopicWebActivity.launch(getContext(), cardData.action);
                }
                break;
            // Any value other than "url" opens the plugin screen tagged "extend_card".
            default:
                eventCode = 38;
                if (getContext() != null) {
                    DatiPlugin.launchDati(getContext(), "extend_card");
                }

        }
    }
}
