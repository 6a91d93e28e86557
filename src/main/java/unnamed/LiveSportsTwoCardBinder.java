/*
 * Binds MatchListCard models to LiveSportsTwoCardViewHolder. It registers only that holder and
 * returns it for every card, regardless of fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.LiveSportsTwoCardViewHolder;

public class LiveSportsTwoCardBinder extends CardBinder<MatchListCard> {
    @Override
    public Class getModelClass() {
        return MatchListCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {LiveSportsTwoCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(MatchListCard card) {
        return LiveSportsTwoCardViewHolder.class;
    }
}
