/*
 * Builds a recommended-app card with one image and a grey button labelled with the homepage
 * string, while the title and shadow stay hidden. The constructor looks up the views once and
 * makes the holder its own button listener. refreshDetails styles the button, and setupSubViews
 * loads the first channel's image from cardData.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AppCardClickHandler;
import unnamed.CardContext;
import unnamed.Channel;

/**
 * A card that has an image and "Goto Homepage" label.
 */
public class AppRecommendOneImageCardViewHolder extends AppRecommendBaseCardViewHolder {
    private YdNetworkImageView imageView;
    private TextView titleView;
    private View shadowView;
    private Button appendButton;

    public AppRecommendOneImageCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_app_recommend_one_image, AppCardClickHandler.fromFactory(cardContext));

        imageView = (YdNetworkImageView) findView(R.id.image);
        titleView = (TextView) findView(R.id.txtTitle);
        shadowView = findView(R.id.image_shadow);
        appendButton = (Button) findView(R.id.btn_append);
        // The holder itself is passed as the listener, so button taps reach its own onClick.
        appendButton.setOnClickListener(this);
    }

    @Override
    public void refreshDetails() {
        appendButton.setText(getContext().getString(R.string.app_recommend_goto_homepage));
        appendButton.setTextColor(getResources().getColor(R.color.text_black));
        appendButton.setBackgroundResource(R.drawable.grey_bt);
    }

    @Override
    public void setupSubViews() {
        shadowView.setVisibility(View.GONE);
        // Index 0 is read with no size check, so cardData.channels must hold at least one entry. A
        // null first entry leaves the image untouched and the title visible.
        Channel channel = cardData.channels.get(0);
        if (channel != null) {
            if (imageView != null) {
                imageView.setImageUrl(channel.image, 1, false);
            }
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        }
    }
}
