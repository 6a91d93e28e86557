package com.wellatro.news.ui.worldcup;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.WorldCupMatchAdapter;
import unnamed.WorldCupNavAdapter;
import unnamed.WorldCupVideoAdapter;

/**
 * The world cup channel page, opened from the world cup logo and from function cards: the world
 * cup's navigation tiles (WorldCupNavAdapter), its matches (WorldCupMatchAdapter) and its videos in
 * two columns (WorldCupVideoAdapter). The code names no request or channel for the page's data, so
 * the lists stay empty.
 */
public class WorldCupChannelActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.worldcup_channel_title);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        addList(page, new WorldCupNavAdapter(this), new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        addList(page, new WorldCupMatchAdapter(this), new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        addList(page, new WorldCupVideoAdapter(this), new GridLayoutManager(this, 2));
        setContentView(page);
    }

    private void addList(LinearLayout page, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layout) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
