/*
 * Card view that shows a red update-number badge on the document-linked app card. setupSubViews
 * finds the badge and makes the card clickable, refreshDetails shows cardData.updateNumber until
 * the card is clicked, and refreshFooter hides the badge with the zoom_out animation after a
 * click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.CardStyleManager;
import unnamed.DisplayUtil;

public class AppRecommendCheckWithRedIconCardView extends AppRecommendCheckBaseCardView implements CardStyleManager.StyleableGroup {

    private TextView updateNumberView;

    public AppRecommendCheckWithRedIconCardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public AppRecommendCheckWithRedIconCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRecommendCheckWithRedIconCardView(final Context context) {
        super(context);
    }

    @Override
    public void setupSubViews() {
        updateNumberView = (TextView) findViewById(R.id.update_number);
        // With the card as its own listener, any tap on it reaches the base onClick.
        this.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_app_recommend_check_with_red_icon;
    }

    /**
     * Implements the StyleableGroup method; it is separate from the base class's private
     * bindViews.
     */
    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding((View) this);
    }

    @Override
    public void refreshFooter() {
        if (updateNumberView != null) {
            // Passing -1 keeps the duration defined in the zoom_out resource, because
            // hideWithAnimation overrides it only for values of zero or more.
            hideWithAnimation(updateNumberView, -1);
        }
    }

    @Override
    public void refreshDetails() {
        // Runs on every setItemData, so a card already marked clicked keeps its badge GONE on
        // rebind.
        if (cardData.clicked) {
            updateNumberView.setVisibility(View.GONE);
        } else {
            updateNumberView.setVisibility(View.VISIBLE);
            updateNumberView.setTextSize(DisplayUtil.scaleFont(12.0F));
            updateNumberView.setText(cardData.updateNumber);
        }
    }

    private void hideWithAnimation(View view, int duration) {
        // A view that is already GONE is left alone, so repeated clicks do not start the animation
        // again.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
            // Loads the animation with the Activity stored by the base class.
            Animation anim = AnimationUtils.loadAnimation(activity,
                    R.anim.zoom_out);
            if (duration >= 0) {
                anim.setDuration(duration);
            }
            view.startAnimation(anim);
        }
    }
}
