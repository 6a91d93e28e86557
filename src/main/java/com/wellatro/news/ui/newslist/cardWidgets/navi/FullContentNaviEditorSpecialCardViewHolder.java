/*
 * Fills a three-tile layout from the first three navigation items of a ButtonGridCard. Each tile
 * gets its channel's name and image and a click listener that opens the channel and sends a stat
 * event. The constructor resolves the nine child views once. bind converts the items and validates
 * them, and only then writes to the views. The card must hold at least three non-null items, and
 * bind throws IllegalStateException when any channel lacks a name or image.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.Channel;
import unnamed.ArticleNavigator;
import unnamed.ItemViewHolder3;
import unnamed.NavigationItem;
import unnamed.StatEvent;
import unnamed.ButtonGridCard;

/**
 * Holder form of the three-channel card. It binds any ButtonGridCard it is given, with no type
 * check.
 */
public class FullContentNaviEditorSpecialCardViewHolder extends ItemViewHolder3<ButtonGridCard> {

    private YdNetworkImageView firstImage;
    private YdNetworkImageView secondImage;
    private YdNetworkImageView thirdImage;
    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;

    private View firstItemView;
    private View secondItemView;
    private View thirdItemView;

    public FullContentNaviEditorSpecialCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_editor_special);
        firstImage = (YdNetworkImageView) findView(R.id.first_image);
        secondImage = (YdNetworkImageView) findView(R.id.second_image);
        thirdImage = (YdNetworkImageView) findView(R.id.third_image);

        firstText = (TextView) findView(R.id.first_text);
        secondText = (TextView) findView(R.id.second_text);
        thirdText = (TextView) findView(R.id.third_text);

        firstItemView = findView(R.id.first_item);
        secondItemView = findView(R.id.second_item);
        thirdItemView = findView(R.id.third_item);
    }

    @Override
    public void bind(ButtonGridCard data) {
        // get(0) to get(2) throw IndexOutOfBoundsException on a list shorter than three; a null
        // list or null item throws NullPointerException.
        final NavigationItem navigationItem1 = data.items.get(0);
        final NavigationItem navigationItem2 = data.items.get(1);
        final NavigationItem navigationItem3 = data.items.get(2);
        // Each Channel is flagged special before validation; the listeners below capture these
        // same objects.
        final Channel firstChannel = navigationItem1.toChannelInfo();
        firstChannel.special = true;
        final Channel secondChannel = navigationItem2.toChannelInfo();
        secondChannel.special = true;
        final Channel thirdChannel = navigationItem3.toChannelInfo();
        thirdChannel.special = true;
        // data is dereferenced throughout, so a null card fails before this point. docId itself
        // may be null and goes to the stat builder unchanged.
        final String documentId = data.docId;

        // All three are validated before any view changes, so an invalid card throws and leaves
        // the holder showing its previous data and listeners.
        if (isChannelValid(firstChannel) && isChannelValid(secondChannel) && isChannelValid(thirdChannel)) {
            firstText.setText(firstChannel.name);
            secondText.setText(secondChannel.name);
            thirdText.setText(thirdChannel.name);

            firstImage.setImageUrl(firstChannel.image, 8, false, true);
            secondImage.setImageUrl(secondChannel.image, 8, false, true);
            thirdImage.setImageUrl(thirdChannel.image, 8, false, true);

            // Listeners are replaced on every bind, so a recycled holder opens the channels of its
            // current card rather than an earlier one.
            firstItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // getContext() must be an Activity, or the cast throws ClassCastException when
                    // the tile is tapped.
                    ArticleNavigator.launchChannelWithoutSubtitle((Activity) getContext(), firstChannel);
                    new StatEvent.StatEventBuilder(300).page(17).action(35).fromId(firstChannel.fromId).docId(documentId).send();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            secondItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ArticleNavigator.launchChannelWithoutSubtitle((Activity) getContext(), secondChannel);
                    new StatEvent.StatEventBuilder(300).page(17).action(35).fromId(secondChannel.fromId).docId(documentId).send();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            thirdItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ArticleNavigator.launchChannelWithoutSubtitle((Activity) getContext(), thirdChannel);
                    new StatEvent.StatEventBuilder(300).page(17).action(35).fromId(thirdChannel.fromId).docId(documentId).send();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            throw new IllegalStateException("some channels are invalidate");
        }
    }

    private boolean isChannelValid(Channel channel) {
        // TextUtils.isEmpty counts both null and empty strings as missing.
        return channel != null && !TextUtils.isEmpty(channel.name) && !TextUtils.isEmpty(channel.image);
    }
}
