/*
 * Holds a narrow divider row whose look comes entirely from its layout. The divider item carries
 * no data, so binding has nothing to do.
 */
package com.wellatro.news.ui.newslist.cardWidgets.divider;

import android.view.ViewGroup;

import com.wellatro.news.R;

import unnamed.FakeNarrowDivider;
import unnamed.BaseItemViewHolder;

public class NarrowDividerCardViewHolder extends BaseItemViewHolder<FakeNarrowDivider> {

    public NarrowDividerCardViewHolder(ViewGroup parent){
        super(parent, R.layout.card_narrow_divider);
    }

    @Override
    public void bindItem(FakeNarrowDivider itemData) {
        //Do nothing;
    }
}
