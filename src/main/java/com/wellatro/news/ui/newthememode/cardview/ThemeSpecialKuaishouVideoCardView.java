/*
 * Shows a card whose body is a horizontally scrolling list of items, with a header above it and a
 * footer tip below it. initChildViews wires the list once: a spacing decoration, a horizontal
 * LinearLayoutManager, the adapter inherited from the base class, and a snap helper. bindData
 * fills the header from cardData.displayInfo, passes cardData to the adapter with minimum and
 * target counts, resets the scroll position and sets the footer text. bindData depends on
 * headerView being set by bindViews, and on the list and footer being set by initChildViews.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;

import unnamed.CardStyleManager;
import unnamed.OffsetPagerSnapHelper;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.ThemeBaseViewHolder;

public class ThemeSpecialKuaishouVideoCardView extends ThemeSpecialBaseCardView implements CardStyleManager.StyleableGroup {

    private TouchEventDealSelfRecyclerView recyclerView;
    private ThemeSpecialFooterView footerView;
    /**
     * Read once, when the class loads, from a dimension resource, and shared by every instance; it
     * serves as the item spacing and also reduces the snap offset.
     */
    public static final int divider = ScreenUtil.getDimenSize(R.dimen.theme_channel_kuaishou_divider);

    public ThemeSpecialKuaishouVideoCardView(Context context) {
        super(context);
    }

    public ThemeSpecialKuaishouVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeSpecialKuaishouVideoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    void initChildViews() {
        recyclerView = (TouchEventDealSelfRecyclerView) findViewById(R.id.rvList);
        recyclerView.addItemDecoration(getItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // The adapter gets a reference back to the list, so the link runs both ways before any
        // card is bound.
        adapter.setRecyclerView(recyclerView);
        footerView = (ThemeSpecialFooterView) findViewById(R.id.footer);

        OffsetPagerSnapHelper snapHelper = new OffsetPagerSnapHelper();
        // Snapping aligns items to the end edge, shifted by screenSpacing minus divider, which are
        // the same two spacing values the decoration uses.
        snapHelper.setSnapToEnd(true);
        snapHelper.setOffset(ThemeBaseViewHolder.screenSpacing - divider);
        snapHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    void bindData() {
        headerView.setTitle(cardData.displayInfo.title, false)
                .setIconImage(cardData.displayInfo.icon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .setToggle(!cardData.hideToggle, headerListener, cardData);
        // Binding starts at index 0 and takes its counts from the overridable getters below, so a
        // subclass changes how many items are requested by overriding them.
        adapter.bindCards(cardData, 0, getMinCardCount(), getTargetCardCount(), actionHelper);
        // Scrolls back to the first item so a reused view does not keep the offset of the card it
        // showed before.
        recyclerView.scrollToPosition(0);
        footerView.setTipText(cardData.displayInfo.getAllText, false);
    }

    /**
     * Called once from initChildViews; subclasses can override it to change the spacing.
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new SpaceItemDecoration(divider, ThemeBaseViewHolder.screenSpacing, divider);
    }

    /**
     * Both counts are 4 here; bindCards receives them as its third and fourth arguments.
     */
    protected int getMinCardCount() {
        return 4;
    }

    protected int getTargetCardCount() {
        return 4;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_themespecial_kuaishou_video_cardview;
    }

    @Override
    public void bindViews() {
        headerView = (ThemeSepcialHeaderView) findViewById(R.id.header);
        // Only the horizontal padding changes: left and right become screenSpacing, matching the
        // edge spacing used by the list, while top and bottom keep the layout's values.
        headerView.setPadding(ThemeBaseViewHolder.screenSpacing,headerView.getPaddingTop(), ThemeBaseViewHolder.screenSpacing, headerView.getPaddingBottom());
    }
}
