/*
 * Binds FakeNarrowDivider models to NarrowDividerCardViewHolder, the single holder it registers
 * and returns for every divider regardless of its data.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.divider.NarrowDividerCardViewHolder;

public class NarrowDividerBinder extends CardBinder<FakeNarrowDivider> {
    @Override
    public Class getModelClass() {
        return FakeNarrowDivider.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {NarrowDividerCardViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(FakeNarrowDivider data) {
        return NarrowDividerCardViewHolder.class;
    }
}
