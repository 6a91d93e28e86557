/*
 * Binds FakeWideDivider models to WideDividerCardViewHolder, the single holder it registers and
 * returns for every divider regardless of its data.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.divider.WideDividerCardViewHolder;

public class WideDividerBinder extends CardBinder<FakeWideDivider> {
    @Override
    public Class getModelClass() {
        return FakeWideDivider.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {WideDividerCardViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(FakeWideDivider data) {
        return WideDividerCardViewHolder.class;
    }
}
