/*
 * Maps an AppRecommendCheckCard to one of two view holders by its dtype field.
 * getViewHolderClasses declares both holders up front, and getViewHolderClass chooses one per
 * card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppRecommendCheckCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppRecommendCheckWithRedIconCardViewHolder;
import com.wellatro.terra.DummyViewHolder;

public class AppRecommendCheckCardBinder extends CardBinder<AppRecommendCheckCard> {
    @Override
    public Class getModelClass() {
        return AppRecommendCheckCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {AppRecommendCheckCardViewHolder.class
            ,AppRecommendCheckWithRedIconCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(AppRecommendCheckCard card) {
        // dtype 59 picks the plain holder and 60 the red-icon one. Any other value, for example
        // 61, falls through to DummyViewHolder.
        if (card.dtype == 59) {
            return AppRecommendCheckCardViewHolder.class;
        } else if (card.dtype == 60) {
            return AppRecommendCheckWithRedIconCardViewHolder.class;
        } else {
            return DummyViewHolder.class;
        }
    }
}
