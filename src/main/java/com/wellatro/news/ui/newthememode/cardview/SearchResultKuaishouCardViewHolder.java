/*
 * Holder-based twin of the search-result card view: the constructor inflates the same search
 * layout and hands the parent a click handler built from the card context, while the overrides
 * give the same card counts of 4 and 5, the same spacing and the same open-the-first-document
 * click.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.CardContext;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.ThemeBaseViewHolder;
import unnamed.ThemeCardClickHandler;

@NBSInstrumented
public class SearchResultKuaishouCardViewHolder extends ThemeSpecialKuaishouVideoViewHolder {
    public static final int dividerSize = ScreenUtil.getDimensionPixelSize(R.dimen.theme_search_kuaishou_divider);

    public SearchResultKuaishouCardViewHolder(ViewGroup parent, CardContext cardContext) {
        // A new click handler is created from cardContext for each holder constructed.
        super(parent, R.layout.layout_searchresult_kuaishou_video_cardview, ThemeCardClickHandler.createFromParams(cardContext));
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

        // Same arguments as the view-based search card's decoration, so both use one divider value
        // on the outer slots with the shared screen spacing between.
        return new SpaceItemDecoration(dividerSize, ThemeBaseViewHolder.screenSpacing, dividerSize);
    }

    @Override
    public void onClick(View v) {
        // Needs a non-empty docs list. Otherwise get(0) throws.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // opens the first card
        actionHelper.onCardClicked(getContext(), cardData.docs.get(0), null, 0, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
