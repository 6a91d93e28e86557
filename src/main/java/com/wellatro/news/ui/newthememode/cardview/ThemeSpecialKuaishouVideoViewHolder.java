/*
 * ViewHolder form of the horizontal video-list card, using the same layout ids as the card view.
 * Each constructor inflates a layout through the base class and then wires the list, the footer
 * and the snap helper straight away. bindData then fills the header, the list and the footer for
 * each card. headerView, adapter, cardData and actionHelper are inherited fields.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;

import unnamed.CardContext;
import unnamed.OffsetPagerSnapHelper;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.ThemeBaseViewHolder;
import unnamed.ThemeCardClickHandler;

public class ThemeSpecialKuaishouVideoViewHolder extends ThemeSpecialBaseViewHolder {
    private TouchEventDealSelfRecyclerView recyclerView;
    private ThemeSpecialFooterView footerView;
    /**
     * Same dimension resource as the card view's divider, loaded separately when this class loads.
     */
    public static final int divider = ScreenUtil.getDimenSize(R.dimen.theme_channel_kuaishou_divider);

    public ThemeSpecialKuaishouVideoViewHolder(ViewGroup parent, CardContext context) {
        // This constructor always uses the kuaishou video layout and builds its click handler from
        // the card context.
        super(parent, R.layout.layout_themespecial_kuaishou_video_cardview, ThemeCardClickHandler.createFromParams(context));
        initVideoList();
    }

    /**
     * Any layout passed here must contain rvList, footer and header, because initVideoList looks them
     * up by id.
     */
    public ThemeSpecialKuaishouVideoViewHolder(ViewGroup parent, int resId, ThemeCardClickHandler clickHandler) {
        super(parent, resId, clickHandler);
        initVideoList();
    }

    /**
     * Runs from the constructors right after super, so findView resolves against the inflated
     * layout. It calls the overridable getItemDecoration during construction, so a subclass
     * override runs before that subclass's own fields are initialized.
     */
    private void initVideoList() {
        recyclerView = (TouchEventDealSelfRecyclerView) findView(R.id.rvList);
        recyclerView.addItemDecoration(getItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setRecyclerView(recyclerView);
        footerView = (ThemeSpecialFooterView) findView(R.id.footer);

        OffsetPagerSnapHelper snapHelper = new OffsetPagerSnapHelper();
        snapHelper.setSnapToEnd(true);
        // The offset is screenSpacing minus divider, and snapping aligns to the end edge, the same
        // as in the card view.
        snapHelper.setOffset(ThemeBaseViewHolder.screenSpacing - divider);
        snapHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    void bindData() {
        headerView.setTitle(cardData.displayInfo.title, false)
                .setIconImage(cardData.displayInfo.icon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .setToggle(!cardData.hideToggle, headerListener, cardData);
        // Minimum and target counts come from the overridable getters, and binding always starts
        // at index 0.
        adapter.bindCards(cardData, 0, getMinCardCount(), getTargetCardCount(), actionHelper);
        // Scrolls back to the first item because a recycled holder would otherwise keep the
        // previous card's scroll offset.
        recyclerView.scrollToPosition(0);
        footerView.setTipText(cardData.displayInfo.getAllText, false);
    }

    /**
     * Spacing uses the divider and screenSpacing values; override this to change them.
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
}
