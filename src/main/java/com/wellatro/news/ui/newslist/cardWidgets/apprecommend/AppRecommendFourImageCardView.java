/*
 * Card view showing an app with four channel tiles and a homepage button. setupSubViews finds the
 * image and title inside each of the containers img1 to img4 and wires btn_append to the base
 * click handling. On each bind, refreshDetails fills the tiles from the first four channels and
 * refreshFooter resets the button's label and style.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.Channel;
import unnamed.CardStyleManager;

public class AppRecommendFourImageCardView extends AppRecommendBaseCardView implements CardStyleManager.StyleableGroup {
    /**
     * Slot i matches container img(i+1); a slot stays null when its container is missing from the
     * layout.
     */
    YdNetworkImageView[] imageViews = new YdNetworkImageView[4];
    TextView[] titleViews = new TextView[4];

    protected Button homepageButton = null;

    public AppRecommendFourImageCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public AppRecommendFourImageCardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public AppRecommendFourImageCardView(final Context context) {
        super(context);
    }

    @Override
    public void setupSubViews() {
        bindImageItem(findViewById(R.id.img1), 0);
        bindImageItem(findViewById(R.id.img2), 1);
        bindImageItem(findViewById(R.id.img3), 2);
        bindImageItem(findViewById(R.id.img4), 3);

        // btn_append is the id the base onClick checks, so this button is what reaches the
        // handler.
        homepageButton = (Button) findViewById(R.id.btn_append);
        homepageButton.setOnClickListener(this);
    }

    private void bindImageItem(View view, int index) {
        // A missing container leaves both slots for that index null; later code checks each slot
        // before use.
        if (view != null) {
            imageViews[index] = (YdNetworkImageView) view.findViewById(R.id.image);
            titleViews[index] = (TextView) view.findViewById(R.id.txtTitle);
        }
    }

    @Override
    public void refreshFooter() {
        // Resets the button on every bind to the homepage label, black text and the grey
        // background. It uses activity, so the view needs an Activity context.
        homepageButton.setText(activity.getString(R.string.app_recommend_goto_homepage));
        homepageButton.setTextColor(getResources().getColor(R.color.text_black));
        homepageButton.setBackgroundResource(R.drawable.grey_bt);
    }

    @Override
    public void refreshDetails() {
        // Reads channels 0 to 3 by index, so cardData.channels must hold at least four entries. A
        // null entry skips its tile, which keeps its earlier image and title.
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
    public int getLayoutResId() {
        return R.layout.card_app_recommend_four_image;
    }

    /**
     * Implements the StyleableGroup method; it is separate from the base class's private
     * bindViews.
     */
    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding((View) this);
    }

}
