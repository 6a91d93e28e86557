/*
 * View-holder form of the theme selection card. The constructor builds a horizontal RecyclerView
 * with one ThemeSelectAdapter that lives as long as the holder. bind only swaps the description,
 * the channel list and the display style, so every rebind reuses the same adapter and decoration.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.ChannelsCard;
import unnamed.ItemViewHolder3;
import unnamed.SpaceItemDecoration;
import unnamed.ThemeSelectAdapter;

/**
 * =======热门主题相关的卡片===============
 */
public class ThemeHorizontalSelectCardViewHolder extends ItemViewHolder3<ChannelsCard> {


    private final TextView descriptionView;

    private final ThemeSelectAdapter adapter;

    public ThemeHorizontalSelectCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_theme_horizontal_select);


        //展示列表的描述
        descriptionView = (TextView) this.findView(R.id.tvDescription);

        //展示列表
        RecyclerView themeList = (RecyclerView) this.findView(R.id.rvThemes);
        themeList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Added once in the constructor, because item decorations stack and adding one per bind
        // would widen the gaps each time.
        themeList.addItemDecoration(new SpaceItemDecoration(36));
        adapter = new ThemeSelectAdapter();
        themeList.setAdapter(adapter);

    }

    @Override
    public void bind(ChannelsCard item) {


        descriptionView.setText(item.getDescription());

        adapter.setChannels(item.getChannels());
        //展示风格
        adapter.setDisplayStyle(item.displayStyle);
    }
}
