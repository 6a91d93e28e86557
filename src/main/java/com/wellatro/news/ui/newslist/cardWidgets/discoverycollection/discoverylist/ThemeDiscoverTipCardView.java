/*
 * Shows a single tip line: the title of a TopTipsCard wrapped in em dashes. The card picks up the
 * shared edge padding when it binds its views. setItemData ignores null items and any data that is
 * not a TopTipsCard.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.TopTipsCard;

public class ThemeDiscoverTipCardView extends NewsBaseCardView implements CardStyleManager.StyleableGroup {
    private YdTextView tipView;

    public ThemeDiscoverTipCardView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        tipView = (YdTextView) findViewById(R.id.tvTip);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_theme_discover_tip;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding((View) this);
    }

    public void setItemData(CardItem cardItem) {
        // The instanceof test also rejects null, so any rejected item leaves the previous text
        // showing.
        if (cardItem == null || cardItem.data == null || !(cardItem.data instanceof TopTipsCard)) {
            return;
        }

        TopTipsCard card = (TopTipsCard) cardItem.data;
        String tip = card.title;
        // A null or empty title clears the line. A title "Hot" becomes "— Hot —".
        tipView.setText(TextUtils.isEmpty(tip) ? "" : "\u2014 " + tip + " \u2014");
    }
}
