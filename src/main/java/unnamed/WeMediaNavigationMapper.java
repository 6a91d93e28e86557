/*
 * Binds TopicCard data to WeMediaNavigationViewHolder, which is the only holder listed and is
 * returned for every card whatever its fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaNavigationViewHolder;

public class WeMediaNavigationMapper extends CardBinder<TopicCard> {
    @Override
    public Class getDataClass() {
        return TopicCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]{WeMediaNavigationViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(TopicCard card) {
        return WeMediaNavigationViewHolder.class;
    }
}
