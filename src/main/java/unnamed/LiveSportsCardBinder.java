/*
 * Binds MatchCard models to LiveSportsViewHolder. The lookup returns that single registered holder
 * for every card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.LiveSportsViewHolder;

public class LiveSportsCardBinder extends CardBinder<MatchCard> {
    @Override
    public Class getModelClass() {
        return MatchCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {LiveSportsViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(MatchCard card) {
        return LiveSportsViewHolder.class;
    }
}
