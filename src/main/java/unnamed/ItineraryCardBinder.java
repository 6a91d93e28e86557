/*
 * Binds CheckinItem models to ItineraryCardViewHolder. That single registered holder is used for
 * every item.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.ItineraryCardViewHolder;

public class ItineraryCardBinder extends CardBinder<CheckinItem> {
    @Override
    public Class getModelClass() {
        return CheckinItem.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {ItineraryCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(CheckinItem card) {
        return ItineraryCardViewHolder.class;
    }
}
