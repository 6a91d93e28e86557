package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.ButtonGridCard;

/**
 * List-view form of FullContentNaviHitMovieCardViewHolder: the holder inflates the hit_movies
 * layout into this view, shows the header and three movie posters and handles their clicks.
 */
public class HitMovieCardView extends LinearLayout {
    private final FullContentNaviHitMovieCardViewHolder holder;

    public HitMovieCardView(Context context) {
        this(context, null);
    }

    public HitMovieCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = new FullContentNaviHitMovieCardViewHolder(this);
        addView(holder.itemView);
    }

    /**
     * A movie card is built only when it has at least three items, each with an image (see
     * ButtonGridCard.isValid).
     */
    public void setData(ButtonGridCard data) {
        holder.bind(data);
    }
}
