/*
 * Lays out two sports matches from one MatchListCard inside a single custom layout. Each
 * constructor inflates the two-part layout into this view. setItemData casts the item, looks up
 * the two match containers once, then binds both. Each container keeps its SportsMatchViewHolder
 * in its view tag, so later binds reuse it. The whole card is hidden unless the list holds exactly
 * two matches.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.MatchListCard;
import unnamed.NewsItem;
import unnamed.SportsMatchViewHolder;

public class LiveSportsTwoCardView extends YdLinearLayout {

    /**
     * A public value of 44 that this class never reads.
     */
    public int cardType = 44;
    private YdLinearLayout matchView1;
    private YdLinearLayout matchView2;

    private MatchListCard data;
    /**
     * Package-visible guard so the container lookups run only once per view.
     */
    boolean initialized = false;

    public LiveSportsTwoCardView(Context context) {
        this(context, null);
    }

    public LiveSportsTwoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public LiveSportsTwoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_live_sports_with_two_parts, this);
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;
            matchView1 = (YdLinearLayout) findViewById(R.id.lst_match1);
            matchView2 = (YdLinearLayout) findViewById(R.id.lst_match2);
        }
    }

    public void setItemData(NewsItem newsItem) {
        // Throws ClassCastException if the item is not a MatchListCard.
        data = (MatchListCard) newsItem;
        initViews();
        updateMatches();
    }

    private void updateMatches() {
        // Requires exactly two items. A list of three, like an empty or null one, hides the whole
        // card with GONE.
        if (data.getItems() != null && data.getItems().size() == 2) {
            setVisibility(View.VISIBLE);
            bindMatch(matchView1, 0);
            bindMatch(matchView2, 1);
        } else {
            setVisibility(View.GONE);
        }
    }

    private void bindMatch(View matchView, int index) {
        // A missing container is skipped silently, leaving the other match bound.
        if (null == matchView) {
            return;
        }

        // The holder is created on first bind and then cached in the tag for reuse.
        SportsMatchViewHolder holder = (SportsMatchViewHolder) matchView.getTag();
        if (null == holder) {
            holder = new SportsMatchViewHolder(matchView);
            matchView.setTag(holder);
        }
        try {
            holder.bind(data.getItems().get(index), data);
        } catch (IndexOutOfBoundsException e) {
            setVisibility(View.GONE);
        }
    }
}
