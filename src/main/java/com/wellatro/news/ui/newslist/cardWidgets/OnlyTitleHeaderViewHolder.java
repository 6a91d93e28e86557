/*
 * A list holder that inflates the same title-only header layout and shows the header title of the
 * card wrapped in a HeaderCard2.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.DisplayUtil;
import unnamed.HeaderCard2;
import unnamed.ItemViewHolder3;
import unnamed.NewsItem;

public class OnlyTitleHeaderViewHolder extends ItemViewHolder3<HeaderCard2> {
    private TextView titleView;
    private NewsItem card;

    public OnlyTitleHeaderViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_only_title_header);
        titleView = (TextView) findView(R.id.title);
    }

    @Override
    public void bind(HeaderCard2 headerCard2) {
        // The title is set only for video, gallery and channel list cards that have header info;
        // otherwise the previous text stays.
        card = headerCard2.card;
        if (card != null && card.headerInfo != null
                && ("videolist".equalsIgnoreCase(card.cardType) || "gallerylist".equalsIgnoreCase(card.cardType)
                || "channellist".equalsIgnoreCase(card.cardType))) {
            titleView.setText(card.headerInfo.title);
            titleView.setTextSize(DisplayUtil.getFontSize());
        }
    }
}
