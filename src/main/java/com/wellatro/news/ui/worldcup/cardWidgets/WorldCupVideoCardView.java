package com.wellatro.news.ui.worldcup.cardWidgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.List;

import unnamed.CardItem;
import unnamed.DocumentCard2;
import unnamed.WorldCupVideoAdapter;

/**
 * World cup video card: the card title over its videos in two columns, filled by
 * WorldCupVideoAdapter.
 */
public class WorldCupVideoCardView extends YdLinearLayout {
    private TextView titleView;
    private WorldCupVideoAdapter adapter;

    public WorldCupVideoCardView(Context context) {
        this(context, null);
    }

    public WorldCupVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.card_worldcup_video, this);
        titleView = (TextView) findViewById(R.id.title);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.video_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new WorldCupVideoAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public void setItemData(CardItem item) {
        if (item != null && item.data instanceof DocumentCard2) {
            DocumentCard2 card = (DocumentCard2) item.data;
            titleView.setText(card.title);
            adapter.setItems((List) card.getItems());
        }
    }
}
