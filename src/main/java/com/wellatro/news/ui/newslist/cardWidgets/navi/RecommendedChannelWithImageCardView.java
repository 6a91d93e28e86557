package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.wellatro.news.R;

import unnamed.ButtonGridCard;
import unnamed.ImageChannelOnTopAdapter;
import unnamed.NavigationItem;
import unnamed.TabClickHandler;

/**
 * Navigation card whose channel tiles carry images, in one horizontal list. Taps go to the tab
 * click handler with this card's displayType.
 */
public class RecommendedChannelWithImageCardView extends LinearLayout implements ImageChannelOnTopAdapter.OnItemClickListener {
    public int displayType = 35;
    public TabClickHandler tabClickHandler = new TabClickHandler("recTabs");
    private ImageChannelOnTopAdapter adapter;

    public RecommendedChannelWithImageCardView(Context context) {
        this(context, null);
    }

    public RecommendedChannelWithImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.card_rec_chn_with_image, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.groupList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ImageChannelOnTopAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null card leaves the current tiles untouched.
     */
    public void setData(ButtonGridCard card) {
        if (card != null) {
            adapter.setItems(card.items);
        }
    }

    @Override
    public void onItemClick(NavigationItem item) {
        tabClickHandler.onClick(getContext(), item, displayType);
    }
}
