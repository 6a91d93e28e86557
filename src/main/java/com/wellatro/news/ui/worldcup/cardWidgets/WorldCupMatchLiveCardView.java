package com.wellatro.news.ui.worldcup.cardWidgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.CardItem;
import unnamed.WorldCupMatchAdapter;
import unnamed.MatchCard2;

/**
 * World cup live matches: a horizontal row of match cards filled by WorldCupMatchAdapter.
 */
public class WorldCupMatchLiveCardView extends YdLinearLayout {
    private WorldCupMatchAdapter adapter;

    public WorldCupMatchLiveCardView(Context context) {
        this(context, null);
    }

    public WorldCupMatchLiveCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.card_worldcup_match_live, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.match_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new WorldCupMatchAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public void setItemData(CardItem item) {
        if (item != null && item.data instanceof MatchCard2) {
            adapter.setMatches(((MatchCard2) item.data).getMatches());
        }
    }
}
