/*
 * Card view that adds an update-count badge to the document-linked app card. setupSubViews finds
 * the badge and makes the whole card clickable, refreshDetails shows cardData.updateCount until
 * the card is clicked, and refreshFooter runs the helper's NONE animation on the badge after a
 * click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.AnimationHelper;
import unnamed.CardStyleManager;
import unnamed.DisplayUtil;

public class AppRecommendCheckCardView extends AppRecommendCheckBaseCardView implements CardStyleManager.StyleableGroup {
    private TextView updateCountView;

    public AppRecommendCheckCardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public AppRecommendCheckCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRecommendCheckCardView(final Context context) {
        super(context);
    }

    @Override
    public void setupSubViews() {
        updateCountView = (TextView) findViewById(R.id.app_update_count);
        // With the card as its own listener, a tap anywhere on it reaches the base onClick.
        this.setOnClickListener(this);
    }

    @Override
    public void refreshFooter() {
        // The badge may be missing from the layout; the null check skips the animation then.
        if (updateCountView != null) {
            AnimationHelper.applyAnimation(updateCountView, -1, null, AnimationHelper.AnimationType.NONE);
        }
    }

    @Override
    public void refreshDetails() {
        // refreshDetails runs on every setItemData, so a recycled card already marked clicked
        // keeps its badge GONE.
        if (cardData.clicked) {
            updateCountView.setVisibility(View.GONE);
        } else {
            updateCountView.setVisibility(View.VISIBLE);
            updateCountView.setTextSize(DisplayUtil.scaleFont(12.0F));
            updateCountView.setText(cardData.updateCount);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_app_recommend_check;
    }

    /**
     * This public bindViews implements CardStyleManager.StyleableGroup; it is separate from the
     * base class's private bindViews, which it neither overrides nor calls.
     */
    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding((View) this);
    }
}
