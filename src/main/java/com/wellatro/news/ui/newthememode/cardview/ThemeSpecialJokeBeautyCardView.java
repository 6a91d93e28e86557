/*
 * Custom-view theme card with a header, a two-column staggered grid of the card's documents and a
 * footer tip. The first accepted bind sets up the grid and finds the footer. Each bind picks the
 * header icon from the card's sub-type, reloads the adapter and sets the footer text without a
 * separator. Taps on a "world_cup_joke" card open the theme entry instead of the first document.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.CardStyleManager;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;

@NBSInstrumented
public class ThemeSpecialJokeBeautyCardView extends ThemeSpecialBaseCardView
        implements CardStyleManager.StyleableGroup {

    private RecyclerView recyclerView;
    private ThemeSpecialFooterView footerView;

    public ThemeSpecialJokeBeautyCardView(Context context) {
        super(context);
    }

    public ThemeSpecialJokeBeautyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeSpecialJokeBeautyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void initChildViews() {
        // Called once from the base's lazy setup, after the adapter exists.
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // A fixed 4 dp gap between grid items, added once because this method runs once per view.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(4.0F), 0, 0));
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);

        // The footer gets no click listener here, so its taps are handled by the footer itself or
        // its parents.
        footerView = (ThemeSpecialFooterView) findViewById(R.id.footer);
    }

    @Override
    void bindData() {
        headerView.setTitle(cardData.themeInfo.title, false)
                .setToggle(!cardData.hideToggle, headerListener, cardData);
        // Only "world_cup_headline" cards get the 73 by 21 dp headline icon; every other sub-type
        // uses the regular icon.
        if ("world_cup_headline".equals(cardData.cardSubType)) {
            headerView.setIconImage(cardData.themeInfo.headlineIconUrl, ScreenUtil.dp2px(73.0F), ScreenUtil.dp2px(21.0F), true);
        } else {
            headerView.setIconImage(cardData.themeInfo.iconUrl, -2, -2, false);
        }

        adapter.setData(cardData, 0, 2, actionHelper);
        // False hides the footer's separator; an empty tip falls back to the footer's default
        // text.
        footerView.setTipText(cardData.themeInfo.footerTip, false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_themespecial_joke_and_beauty_cardview;
    }

    @Override
    public void bindViews() {
        // Also applied in the base's init, so the edge padding is set again when the style manager
        // calls this.
        CardStyleManager.getInstance().applyEdgePadding((View) this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A "world_cup_joke" card opens the theme entry; this casts the view's context to
        // Activity, so the card must sit in an Activity context.
        if (!"world_cup_joke".equals(cardData.cardSubType)) {
            super.onClick(view);
        } else {
            actionHelper.onThemeEntryClicked((Activity) context);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
