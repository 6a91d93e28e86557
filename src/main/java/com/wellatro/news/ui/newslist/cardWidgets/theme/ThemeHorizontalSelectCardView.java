/*
 * Standalone view form of the theme selection card. It inflates its layout into itself, sets up a
 * horizontal list with a spacing decoration and one adapter, and then fills the description,
 * channels and display style from a ChannelsCard.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ChannelsCard;
import unnamed.NewsItem;
import unnamed.SpaceItemDecoration;
import unnamed.ThemeSelectAdapter;

public class ThemeHorizontalSelectCardView extends RelativeLayout {

    private Context context;

    private YdTextView descriptionView;

    private YdRecyclerView themeList;

    private ChannelsCard cardData;

    private ThemeSelectAdapter adapter;

    public ThemeHorizontalSelectCardView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.card_theme_horizontal_select, this);
        descriptionView = (YdTextView) findViewById(R.id.tvDescription);
        themeList = (YdRecyclerView) findViewById(R.id.rvThemes);
        // Horizontal and not reversed, so the first channel sits at the start edge.
        themeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        themeList.addItemDecoration(new SpaceItemDecoration(36));
        adapter = new ThemeSelectAdapter();
        themeList.setAdapter(adapter);
    }

    /**
     * The NewsItem must be a ChannelsCard; any other type throws ClassCastException at this cast.
     */
    public void setItemData(NewsItem data) {
        cardData = (ChannelsCard) data;
        //展示列表的描述
        descriptionView.setText(cardData.getDescription());
        //展示列表
        adapter.setChannels(cardData.getChannels());
        //展示风格
        adapter.setDisplayStyle(cardData.displayStyle);
    }
}
