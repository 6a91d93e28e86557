/*
 * Shows three channel tiles, each with a name and an image, taken from the first three navigation
 * items of a ButtonGridCard. Tapping a tile opens its channel and logs a stat event. The
 * constructors look up the nine child views once. setItemData then fills them and attaches click
 * listeners that capture the converted Channel and the card's docId, so it must run after
 * construction, since it uses the fields filled there.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.CardStyleManager;
import unnamed.Channel;
import unnamed.ArticleNavigator;
import unnamed.NewsItem;
import unnamed.NavigationItem;
import unnamed.StatEvent;
import unnamed.ButtonGridCard;

public class EditorSpecialCardView extends NewsBaseCardView implements CardStyleManager.StyleableGroup {

    @Override
    public int getLayoutResId() {
        return R.layout.card_editor_special;
    }

    /**
     * Left empty; the views are looked up by the private bindViews(Context) overload that both
     * constructors call.
     */
    @Override
    public void bindViews() {

    }

    /**
     * Fields come in parallel triples: the first, second and third image, text and tap target
     * belong to the same tile, matching items 0, 1 and 2 of the card.
     */
    private YdNetworkImageView firstImage;
    private YdNetworkImageView secondImage;
    private YdNetworkImageView thirdImage;
    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;

    private View firstItemView;
    private View secondItemView;
    private View thirdItemView;

    public EditorSpecialCardView(Context context) {
        super(context);
        bindViews(context);
    }

    public EditorSpecialCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        bindViews(context);
    }

    /**
     * Only ButtonGridCard data is rendered; any other NewsItem leaves the views as they were.
     * channels must hold at least three entries, or get() throws IndexOutOfBoundsException before
     * anything is shown.
     */
    public void setItemData(NewsItem data) {

        if (data instanceof ButtonGridCard) {
            ButtonGridCard worldItem = ((ButtonGridCard) data);
            NavigationItem navigationItem1 = worldItem.items.get(0);
            NavigationItem navigationItem2 = worldItem.items.get(1);
            NavigationItem navigationItem3 = worldItem.items.get(2);
            // Each item is converted to a Channel and flagged special before anything is checked,
            // so the flag is already set on the objects the listeners later pass to the channel
            // launcher.
            final Channel firstChannel = navigationItem1.toChannelInfo();
            firstChannel.special = true;
            final Channel secondChannel = navigationItem2.toChannelInfo();
            secondChannel.special = true;
            final Channel thirdChannel = navigationItem3.toChannelInfo();
            thirdChannel.special = true;
            // Captured once as a final local so all three listeners log the same docId.
            final String documentId = data != null ? data.docId : "";

            // All three channels must have a non-empty name and image. A single failing tile
            // throws before any view is changed, so a partial card is never shown.
            if (isChannelValid(firstChannel) && isChannelValid(secondChannel) && isChannelValid(thirdChannel)) {
                firstText.setText(firstChannel.name);
                secondText.setText(secondChannel.name);
                thirdText.setText(thirdChannel.name);

                firstImage.setImageUrl(firstChannel.image, 8, false, true);
                secondImage.setImageUrl(secondChannel.image, 8, false, true);
                thirdImage.setImageUrl(thirdChannel.image, 8, false, true);

                // Listeners are set anew on every call and replace the earlier ones, so a reused
                // view launches the channels of the data it now shows.
                firstItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // The view's context is cast to Activity, so a tap throws
                        // ClassCastException if the view lives in a non-Activity context.
                        ArticleNavigator.launchChannelWithoutSubtitle((Activity) getContext(), firstChannel);
                        // Only the tapped channel's fromId tells the three taps apart; the other
                        // builder arguments are the same for every tile.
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
    }

    private boolean isChannelValid(Channel channel) {
        // Example: a channel with a name but an empty image string fails, since TextUtils.isEmpty
        // treats both null and "" as empty.
        return channel != null && !TextUtils.isEmpty(channel.name) && !TextUtils.isEmpty(channel.image);
    }

    /**
     * The context parameter is not read. Lookups go through this view's findViewById, so a field
     * stays null for any id missing from the inflated layout.
     */
    private void bindViews(Context context) {
        firstImage = (YdNetworkImageView) findViewById(R.id.first_image);
        secondImage = (YdNetworkImageView) findViewById(R.id.second_image);
        thirdImage = (YdNetworkImageView) findViewById(R.id.third_image);

        firstText = (TextView) findViewById(R.id.first_text);
        secondText = (TextView) findViewById(R.id.second_text);
        thirdText = (TextView) findViewById(R.id.third_text);

        firstItemView = findViewById(R.id.first_item);
        secondItemView = findViewById(R.id.second_item);
        thirdItemView = findViewById(R.id.third_item);
    }
}
