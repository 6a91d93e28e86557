/*
 * Binds RecommendedAppsInHorizontalCard models to RecommendedAppsInHorizontalCardViewHolder. That
 * single holder is the only registered class and is returned for every card, whatever its fields
 * hold.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.RecommendedAppsInHorizontalCardViewHolder;

public class RecommendedAppsInHorizontalCardBinder extends CardBinder<RecommendedAppsInHorizontalCard> {
    @Override
    public Class getModelClass() {
        return RecommendedAppsInHorizontalCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {RecommendedAppsInHorizontalCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(RecommendedAppsInHorizontalCard card) {
        return RecommendedAppsInHorizontalCardViewHolder.class;
    }
}
