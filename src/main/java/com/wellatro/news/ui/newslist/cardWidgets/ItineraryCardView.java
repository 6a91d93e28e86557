package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.CheckinItem;
import unnamed.NewsItem;

/**
 * 偶像行程单卡片，点击进入偶像行程的webview
 * List-view form of ItineraryCardViewHolder: the holder inflates its layout into this view, binds
 * the card and opens the itinerary page on a click.
 */
public class ItineraryCardView extends YdLinearLayout {

    private final ItineraryCardViewHolder holder;

    public ItineraryCardView(Context context) {
        this(context, null);
    }

    public ItineraryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = new ItineraryCardViewHolder(this);
        addView(holder.itemView);
    }

    /**
     * Items that are not a CheckinItem are ignored.
     */
    public void setItemData(NewsItem item) {
        if (item instanceof CheckinItem) {
            holder.bind((CheckinItem) item);
        }
    }
}
