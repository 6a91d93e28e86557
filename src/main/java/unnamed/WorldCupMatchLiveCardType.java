package unnamed;

import com.wellatro.news.ui.worldcup.cardWidgets.WorldCupMatchLiveCardViewHolder;

/**
 * Maps every WorldCupMatchCard to the single live-card view holder, whatever the card's contents.
 */
public class WorldCupMatchLiveCardType extends CardBinder<WorldCupMatchCard> {
    @Override
    public Class<?> getDataClass() {
        return WorldCupMatchCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]
        {
        	WorldCupMatchLiveCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(WorldCupMatchCard data) {
        return WorldCupMatchLiveCardViewHolder.class;
    }
}
