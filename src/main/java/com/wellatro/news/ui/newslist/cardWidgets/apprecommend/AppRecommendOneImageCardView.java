/*
 * Card view showing an app with a single channel image and a homepage button. setupSubViews finds
 * the image, title and shadow inside container img1 along with btn_append; refreshDetails shows
 * the first channel's image and hides the shadow and title; refreshFooter resets the button each
 * bind.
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

public class AppRecommendOneImageCardView extends AppRecommendBaseCardView implements CardStyleManager.StyleableGroup {
    YdNetworkImageView imageView = null;
    TextView titleView = null;
    View shadowView = null;
    protected Button homepageButton = null;

    public AppRecommendOneImageCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public AppRecommendOneImageCardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public AppRecommendOneImageCardView(final Context context) {
        super(context);
    }

    @Override
    public void setupSubViews() {
        View view = findViewById(R.id.img1);
        // All four lookups, including the button outside img1, happen only when img1 exists;
        // otherwise imageView, titleView, shadowView and homepageButton stay null.
        if (view != null) {
            imageView = (YdNetworkImageView) view.findViewById(R.id.image);
            titleView = (TextView) view.findViewById(R.id.txtTitle);
            shadowView = view.findViewById(R.id.image_shadow);
            homepageButton = (Button) findViewById(R.id.btn_append);
            homepageButton.setOnClickListener(this);
        }
    }

    @Override
    public void refreshFooter() {
        // Resets the button to the homepage label, black text and the grey background on every
        // bind; it reads its string through the stored Activity.
        homepageButton.setText(activity.getString(R.string.app_recommend_goto_homepage));
        homepageButton.setTextColor(getResources().getColor(R.color.text_black));
        homepageButton.setBackgroundResource(R.drawable.grey_bt);
    }

    @Override
    public void refreshDetails() {
        // The shadow and the title are hidden on every bind, so only the image of the first
        // channel is shown.
        shadowView.setVisibility(View.GONE);
        // cardData.channels needs at least one entry; a null first entry leaves the image and
        // title as they were.
        Channel channel =cardData.channels.get(0);
        if (channel != null) {
            if (imageView != null) {
                imageView.setImageUrl(channel.image, 1, false);
            }

            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_app_recommend_one_image;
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
