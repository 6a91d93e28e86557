/*
 * Holder form of the red-badge card. The constructor finds the update-number badge and makes the
 * item clickable, setupSubViews shows cardData.updateNumber until the card is clicked, and
 * refreshDetails hides the badge with the zoom_out animation when the base onClick fires.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.AppCardClickHandler;
import unnamed.CardContext;
import unnamed.DisplayUtil;

public class AppRecommendCheckWithRedIconCardViewHolder extends AppRecommendCheckBaseCardViewHolder {
    private TextView updateNumberView;

    public AppRecommendCheckWithRedIconCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_app_recommend_check_with_red_icon,AppCardClickHandler.fromFactory(cardContext));
        this.updateNumberView = (TextView) findView(R.id.update_number);
        // Listening on itemView routes a tap anywhere on the item to the base onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public void setupSubViews() {
        // Runs on every bind; a card already marked clicked shows no badge.
        if (cardData.clicked) {
            updateNumberView.setVisibility(View.GONE);
        } else {
            updateNumberView.setVisibility(View.VISIBLE);
            updateNumberView.setTextSize(DisplayUtil.scaleFont(12.0F));
            updateNumberView.setText(cardData.updateNumber);
        }
    }

    @Override
    public void refreshDetails() {
        if (updateNumberView != null) {
            // -1 keeps the animation resource's own duration, since only values of zero or more
            // are applied.
            hideWithAnimation(updateNumberView, -1);
        }
    }

    private void hideWithAnimation(View view, int duration) {
        // Skips views already GONE, so the animation plays once even if the card is clicked again.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
            // Uses the holder's getContext to load the animation, not a stored Activity.
            Animation anim = AnimationUtils.loadAnimation(getContext(),
                    R.anim.zoom_out);
            if (duration >= 0) {
                anim.setDuration(duration);
            }
            view.startAnimation(anim);
        }
    }

}
