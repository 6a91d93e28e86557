/*
 * Custom-view theme card that shows the card's documents in a horizontal list snapping item by
 * item. The first accepted bind wires the list and builds two spacing decorations and a snap
 * helper. Each bind then fills the header, swaps in the decoration and adapter layout that match
 * whether the card is a world cup headline, reloads the adapter and scrolls back to the start.
 * Headline cards ignore card-level taps.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;

import unnamed.CardStyleManager;
import unnamed.OffsetPagerSnapHelper;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.ThemeBaseViewHolder;

@NBSInstrumented
public class ThemeSpecialComplexGraphicCardView extends ThemeSpecialBaseCardView
        implements CardStyleManager.StyleableGroup {

    protected TouchEventDealSelfRecyclerView recyclerView;

    /**
     * Built once in initChildViews and swapped on each bind, so one view never carries both.
     */
    private RecyclerView.ItemDecoration normalDecoration, worldCupDecoration;
    private OffsetPagerSnapHelper snapHelper;

    /**
     * Field initialisers run after the base constructor, so this value is set before the first
     * accepted bind calls initChildViews.
     */
    private final int dividerSize = ScreenUtil.getDimensionPixelSize(R.dimen.theme_channel_complex_graphic_divider);

    public ThemeSpecialComplexGraphicCardView(Context context) {
        super(context);
    }

    public ThemeSpecialComplexGraphicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeSpecialComplexGraphicCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void initChildViews() {
        recyclerView = (TouchEventDealSelfRecyclerView) findViewById(R.id.rvList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // The two decorations differ only in the third argument: the divider size for normal cards
        // and the screen spacing for headlines.
        normalDecoration = new SpaceItemDecoration(dividerSize, ThemeBaseViewHolder.screenSpacing, dividerSize);
        worldCupDecoration = new SpaceItemDecoration(dividerSize, ThemeBaseViewHolder.screenSpacing, ThemeBaseViewHolder.screenSpacing);

        snapHelper = new OffsetPagerSnapHelper();
        // The offset is the screen spacing minus the divider; for example, a spacing of 15px and a
        // divider of 5px give 10px.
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
        // Resets the horizontal position so a reused view starts at the first item.
        recyclerView.scrollToPosition(0);
    }

    private void updateHeadlineStyle() {
        // Removing both first leaves exactly one attached after the branch below; otherwise each
        // rebind would stack another decoration.
        recyclerView.removeItemDecoration(normalDecoration);
        recyclerView.removeItemDecoration(worldCupDecoration);
        if ("world_cup_headline".equals(cardData.cardSubType)) {
            // Headline cards use the headline icon at 73 by 21 dp and the headline layout. All
            // other cards use the regular icon.
            headerView.setIconImage(cardData.themeInfo.headlineIconUrl, ScreenUtil.dp2px(73.0F), ScreenUtil.dp2px(21.0F), true);
            recyclerView.addItemDecoration(worldCupDecoration);
            adapter.applyHeadlineLayout(recyclerView);
        } else {
            headerView.setIconImage(cardData.themeInfo.iconUrl, -2, -2, false);
            recyclerView.addItemDecoration(normalDecoration);
            adapter.applyNormalLayout(recyclerView);
        }
        // Snapping to the end is turned off only for headline cards.
        snapHelper.setSnapToEnd(!"world_cup_headline".equals(cardData.cardSubType));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_themespecial_complex_graphic_cardview;
    }

    @Override
    public void bindViews() {
        // Sets the header's left and right padding to the screen spacing and keeps its top and
        // bottom padding.
        int padding = ThemeBaseViewHolder.screenSpacing;
        headerView = (ThemeSepcialHeaderView) findViewById(R.id.header);
        headerView.setPadding(padding, headerView.getPaddingTop(), padding, headerView.getPaddingBottom());
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Headline cards swallow the tap; all other cards open the first document through the
        // base.
        if (!"world_cup_headline".equals(cardData.cardSubType)) {
            super.onClick(view);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
