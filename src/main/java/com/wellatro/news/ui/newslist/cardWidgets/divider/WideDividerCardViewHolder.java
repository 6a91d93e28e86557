/*
 * Holds a wide section divider row drawn entirely by its layout. Binding is a no-op because the
 * divider item carries nothing to show.
 */
package com.wellatro.news.ui.newslist.cardWidgets.divider;

import android.view.ViewGroup;

import com.wellatro.news.R;

import unnamed.FakeWideDivider;
import unnamed.BaseItemViewHolder;

public class WideDividerCardViewHolder extends BaseItemViewHolder<FakeWideDivider> {

    public WideDividerCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_section_divider_ns);
    }

    @Override
    public void bindItem(FakeWideDivider itemData) {
        //Do nothing;
    }
}
