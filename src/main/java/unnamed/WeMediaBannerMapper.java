/*
 * Binds TopicCard2 data to WeMediaBannerViewHolder, which is the only holder listed and is
 * returned for every card whatever its fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaBannerViewHolder;

public class WeMediaBannerMapper extends CardBinder<TopicCard2> {
    @Override
    public Class getDataClass() {
        return TopicCard2.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]{WeMediaBannerViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(TopicCard2 card) {
        return WeMediaBannerViewHolder.class;
    }
}
