/*
 * Is the list-adapter form of the tip card: it inflates the same tip layout and shows a
 * TopTipsCard title wrapped in em dashes. The card context only feeds the presenter passed to the
 * base holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardContext;
import unnamed.SimpleCardPresenter;
import unnamed.TopTipsCard;

public class ThemeDiscoverTipCardViewHolder extends NewsBaseViewHolder<TopTipsCard> {
    private YdTextView tipView;

    public ThemeDiscoverTipCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_theme_discover_tip, SimpleCardPresenter.create(cardContext));
        tipView = (YdTextView) findView(R.id.tvTip);
    }

    @Override
    public void bind(TopTipsCard topTipsCard) {
        String tip = topTipsCard.title;
        // bind reads the title without a null check, so the card passed in must be non-null. An
        // empty title clears the line instead of showing bare dashes.
        tipView.setText(TextUtils.isEmpty(tip) ? "" : "\u2014 " + tip + " \u2014");
    }
}
