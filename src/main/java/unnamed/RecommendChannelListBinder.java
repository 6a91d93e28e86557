/*
 * Binds RecommendChannelCard models to one of two holders, the top variant when the card's top
 * flag is set and the regular list holder otherwise; getViewHolderClasses registers both.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.navi.RecommendChannelListCardTopViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.navi.RecommendChannelListCardViewHolder;

public class RecommendChannelListBinder extends CardBinder<RecommendChannelCard> {
    @Override
    public Class getModelClass() {
        return RecommendChannelCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {RecommendChannelListCardTopViewHolder.class,
                             RecommendChannelListCardViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(RecommendChannelCard data) {
        return (data.top ? RecommendChannelListCardTopViewHolder.class : RecommendChannelListCardViewHolder.class);
    }
}
