/*
 * Recycled-holder version of the horizontal, snapping theme card. The constructor wires the list
 * to the adapter the base created, builds the two spacing decorations and attaches the snap
 * helper. Each bind fills the header, chooses the headline or normal spacing and layout from the
 * card's sub-type, reloads the adapter and scrolls back to the first item.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;

import unnamed.CardContext;
import unnamed.OffsetPagerSnapHelper;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.ThemeCardClickHandler;
import unnamed.ThemeBaseViewHolder;

@NBSInstrumented
public class ThemeSpecialComplexGraphicViewHolder extends ThemeSpecialBaseViewHolder {

    protected TouchEventDealSelfRecyclerView recyclerView;

    private RecyclerView.ItemDecoration normalDecoration, worldCupDecoration;
    private OffsetPagerSnapHelper snapHelper;

    /**
     * Initialised before the constructor body calls initViews, so both decorations and the snap
     * offset see the real size.
     */
    private final int dividerSize = ScreenUtil.getDimensionPixelSize(R.dimen.theme_channel_complex_graphic_divider);

    public ThemeSpecialComplexGraphicViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.layout_themespecial_complex_graphic_cardview, ThemeCardClickHandler.createFromParams(cardContext));
        initViews();
    }

    /**
     * The base constructor has already created the adapter and found the header by the time this
     * runs.
     */
    private void initViews() {
        recyclerView = (TouchEventDealSelfRecyclerView) findView(R.id.rvList);
        final RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        normalDecoration = new SpaceItemDecoration(dividerSize, ThemeBaseViewHolder.screenSpacing, dividerSize);
        // The headline decoration uses the screen spacing where the normal one uses the divider
        // size as its third argument.
        worldCupDecoration = new SpaceItemDecoration(dividerSize, ThemeBaseViewHolder.screenSpacing, ThemeBaseViewHolder.screenSpacing);

        snapHelper = new OffsetPagerSnapHelper();
        // For example, a 15px screen spacing with a 5px divider gives a 10px offset.
        snapHelper.setOffset(ThemeBaseViewHolder.screenSpacing - dividerSize);
        snapHelper.attachToRecyclerView(recyclerView);

    }

    @Override
    void bindData() {
        headerView.setTitle(cardData.themeInfo.title, false)
                .setSubTitle(cardData.themeInfo.subTitle)
                .setToggle(!cardData.hideToggle, headerListener, cardData);
        updateHeadlineStyle();
        adapter.setData(cardData, 0, 4, actionHelper);
        // Starts a recycled holder back at the first item instead of the previous card's scroll
        // position.
        recyclerView.scrollToPosition(0);
    }

    private void updateHeadlineStyle() {
        // Detaching both before adding one keeps a single decoration across rebinds.
        recyclerView.removeItemDecoration(normalDecoration);
        recyclerView.removeItemDecoration(worldCupDecoration);
        if ("world_cup_headline".equals(cardData.cardSubType)) {
            headerView.setIconImage(cardData.themeInfo.headlineIconUrl, ScreenUtil.dp2px(73.0F), ScreenUtil.dp2px(21.0F), true);
            recyclerView.addItemDecoration(worldCupDecoration);
            adapter.applyHeadlineLayout(recyclerView);
        } else {
            headerView.setIconImage(cardData.themeInfo.iconUrl, -2, -2, false);
            recyclerView.addItemDecoration(normalDecoration);
            adapter.applyNormalLayout(recyclerView);
        }
        // Only headline cards stop snapping to the end.
        snapHelper.setSnapToEnd(!"world_cup_headline".equals(cardData.cardSubType));
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Headline cards ignore item taps; all other cards open document 0 through the base.
        if (!"world_cup_headline".equals(cardData.cardSubType)) {
            super.onClick(view);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
