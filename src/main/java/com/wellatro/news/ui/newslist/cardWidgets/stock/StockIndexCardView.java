package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.NewsItem;
import unnamed.StockIndexCard;

/**
 * List-view form of StockIndexCardViewHolder: the holder inflates stock_index_view into this view,
 * shows the three market indexes and opens a stock channel on a click.
 */
public class StockIndexCardView extends LinearLayout {

	private final StockIndexCardViewHolder holder;

	public StockIndexCardView(Context context) {
		this(context, null);
	}

	public StockIndexCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		holder = new StockIndexCardViewHolder(this);
		addView(holder.itemView);
	}

	/**
	 * Items that are not a StockIndexCard are ignored, so the previous card stays shown.
	 */
	public void setItemData(NewsItem data) {
		if (data instanceof StockIndexCard) {
			holder.bind((StockIndexCard) data);
		}
	}
}
