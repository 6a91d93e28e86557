/*
 * Binds ColumnBannerCard models to InterestGraphViewHolder. The single registered holder is
 * returned for every card without inspecting it.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.InterestGraphViewHolder;

public class InterestGraphCardBinder extends CardBinder<ColumnBannerCard> {
    @Override
    public Class getModelClass() {
        return ColumnBannerCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {InterestGraphViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(ColumnBannerCard card) {
        return InterestGraphViewHolder.class;
    }
}
