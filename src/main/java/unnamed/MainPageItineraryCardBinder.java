/*
 * Binds ActionCard models to MainPageItineraryCardViewHolder. It registers that one holder and
 * returns it for every ActionCard, whatever its fields hold.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.MainPageItineraryCardViewHolder;

public class MainPageItineraryCardBinder extends CardBinder<ActionCard> {
    @Override
    public Class getModelClass() {
        return ActionCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {MainPageItineraryCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(ActionCard card) {
        return MainPageItineraryCardViewHolder.class;
    }
}
