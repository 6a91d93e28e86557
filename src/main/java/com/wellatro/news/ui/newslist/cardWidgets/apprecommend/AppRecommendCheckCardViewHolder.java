/*
 * Holder form of the count-badge card. The constructor finds the badge and makes the whole item
 * clickable, setupSubViews shows cardData.updateCount until the card is clicked, and
 * refreshDetails runs the NONE animation on the badge when the base onClick fires.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.AnimationHelper;
import unnamed.AppCardClickHandler;
import unnamed.CardContext;
import unnamed.DisplayUtil;

public class AppRecommendCheckCardViewHolder extends AppRecommendCheckBaseCardViewHolder {
    private TextView updateCountView;

    public AppRecommendCheckCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_app_recommend_check,AppCardClickHandler.fromFactory(cardContext));
        this.updateCountView = (TextView) findView(R.id.app_update_count);
        // Listening on itemView routes a tap anywhere on the item to the base onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public void setupSubViews() {
        // Runs on every bind, so a recycled holder whose card is already clicked shows no badge.
        if (cardData.clicked) {
            updateCountView.setVisibility(View.GONE);
        } else {
            updateCountView.setVisibility(View.VISIBLE);
            updateCountView.setTextSize(DisplayUtil.scaleFont(12.0F));
            updateCountView.setText(cardData.updateCount);
        }
    }

    @Override
    public void refreshDetails() {
        // A layout without app_update_count leaves the field null; the check skips the animation
        // then.
        if (updateCountView != null) {
            AnimationHelper.applyAnimation(updateCountView, -1, null, AnimationHelper.AnimationType.NONE);
        }
    }

}
