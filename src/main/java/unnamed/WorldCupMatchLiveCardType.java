package unnamed;

import com.wellatro.news.ui.worldcup.cardWidgets.WorldCupMatchLiveCardViewHolder;

/**
 * Maps every MatchCard2 to the single live-card view holder, whatever the card's contents.
 */
public class WorldCupMatchLiveCardType extends CardBinder<MatchCard2> {
    @Override
    public Class<?> getDataClass() {
        return MatchCard2.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]
        {
        	WorldCupMatchLiveCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(MatchCard2 data) {
        return WorldCupMatchLiveCardViewHolder.class;
    }
}
