/*
 * Search-result variant of the parent video card view: it uses its own layout, asks the parent for
 * a minimum of 4 and a target of 5 cards, spaces items with a search-specific divider, and answers
 * a click on the card itself by opening the first document.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.ThemeBaseViewHolder;

@NBSInstrumented
public class SearchResultKuaishouCardView extends ThemeSpecialKuaishouVideoCardView{
    /**
     * Read once when the class loads, so every instance shares one pixel value.
     */
    public static final int dividerSize = ScreenUtil.getDimensionPixelSize(R.dimen.theme_search_kuaishou_divider);

    public SearchResultKuaishouCardView(Context context) {
        super(context);
    }

    public SearchResultKuaishouCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultKuaishouCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_searchresult_kuaishou_video_cardview;
    }

    @Override
    protected int getMinCardCount() {
        return 4;
    }
    @Override
    protected int getTargetCardCount() {
        return 5;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new SpaceItemDecoration(dividerSize, ThemeBaseViewHolder.screenSpacing, dividerSize);
    }

    @Override
    public void onClick(View v) {
        // Clicking the card body opens docs[0] at position 0, so docs must hold at least one entry
        // before any click reaches here.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // opens the first card
        actionHelper.onCardClicked(context, cardData.docs.get(0), null, 0, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
