/*
 * Holder form of the four-channel app card. The constructor finds the four tiles and the homepage
 * button, and wires btn_append to the base onClick. On each bind, setupSubViews fills the tiles
 * from the first four channels and refreshDetails resets the button.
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

public class AppRecommendFourImageCardViewHolder extends AppRecommendBaseCardViewHolder {
    private YdNetworkImageView[] imageViews = new YdNetworkImageView[4];
    private TextView[] titleViews = new TextView[4];
    private Button homepageButton;


    public AppRecommendFourImageCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_app_recommend_four_image, AppCardClickHandler.fromFactory(cardContext));
        // Slot i matches container img(i+1); a missing container leaves that slot null.
        bindImageItem(findView(R.id.img1), 0);
        bindImageItem(findView(R.id.img2), 1);
        bindImageItem(findView(R.id.img3), 2);
        bindImageItem(findView(R.id.img4), 3);

        // btn_append is the only id the base onClick passes on to the handler.
        this.homepageButton = (Button) findView(R.id.btn_append);
        homepageButton.setOnClickListener(this);
    }

    private void bindImageItem(View view, int index) {
        if (view != null) {
            imageViews[index] = (YdNetworkImageView) view.findViewById(R.id.image);
            titleViews[index] = (TextView) view.findViewById(R.id.txtTitle);
        }
    }

    @Override
    public void setupSubViews() {
        // cardData.channels must hold at least four entries; a null entry skips its tile, so a
        // recycled holder keeps that tile's earlier content.
        for (int i = 0; i < 4; i++) {
            Channel channel = cardData.channels.get(i);
            if (channel != null) {
                if (imageViews[i] != null) {
                    imageViews[i].setImageUrl(channel.image, 4, false);
                }

                if (titleViews[i] != null) {
                    titleViews[i].setText(channel.name);
                }
            }
        }
    }

    @Override
    public void refreshDetails() {
        // Uses getContext rather than an Activity, so the label loads whatever context the holder
        // has.
        homepageButton.setText(getContext().getString(R.string.app_recommend_goto_homepage));
        homepageButton.setTextColor(getResources().getColor(R.color.text_black));
        homepageButton.setBackgroundResource(R.drawable.grey_bt);
    }
}
