/*
 * Recycled-holder version of the two-column joke and beauty theme card. The constructor sets up a
 * staggered grid over the base's adapter and finds the footer. Each bind sets the header title,
 * toggle and icon, reloads the adapter and sets the footer tip without a separator. A
 * "world_cup_joke" card sends taps to the theme entry rather than to its first document.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.CardContext;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.ThemeCardClickHandler;

@NBSInstrumented
public class ThemeSpecialJokeBeautyViewHolder extends ThemeSpecialBaseViewHolder {

    private RecyclerView recyclerView;
    private ThemeSpecialFooterView footerView;

    public ThemeSpecialJokeBeautyViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.layout_themespecial_joke_and_beauty_cardview,
                ThemeCardClickHandler.createFromParams(cardContext));
        initViews();
    }

    /**
     * Runs after the base constructor, so the adapter assigned to the grid already exists.
     */
    private void initViews() {
        recyclerView = (RecyclerView) findView(R.id.rvList);
        RecyclerView.LayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Adds a 4 dp gap between the two columns and rows; it is added once per holder, not per
        // bind.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(4.0F), 0, 0));
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);

        footerView = (ThemeSpecialFooterView) findView(R.id.footer);
    }

    @Override
    void bindData() {
        headerView.setTitle(cardData.themeInfo.title, false).setToggle(!cardData.hideToggle, headerListener, cardData);
        // The icon choice tests for "world_cup_headline", while onClick tests for
        // "world_cup_joke".
        if ("world_cup_headline".equals(cardData.cardSubType)) {
            headerView.setIconImage(cardData.themeInfo.headlineIconUrl, ScreenUtil.dp2px(73.0F), ScreenUtil.dp2px(21.0F), true);
        } else {
            headerView.setIconImage(cardData.themeInfo.iconUrl, -2, -2, false);
        }
        adapter.setData(cardData, 0, 2, actionHelper);
        // The separator stays hidden, and an empty footerTip shows the footer's default text.
        footerView.setTipText(cardData.themeInfo.footerTip, false);
    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // For "world_cup_joke" the holder's context is cast to Activity before the theme entry
        // opens; other sub-types open document 0 through the base.
        if (!"world_cup_joke".equals(cardData.cardSubType)) {
            super.onClick(view);
        } else {
            actionHelper.onThemeEntryClicked((Activity) getContext());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
