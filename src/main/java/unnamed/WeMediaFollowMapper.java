/*
 * Binds VideoCard3 data to WeMediaFollowViewHolder, which is the only holder listed and is
 * returned for every card whatever its fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaFollowViewHolder;

public class WeMediaFollowMapper extends CardBinder<VideoCard3> {
    @Override
    public Class getDataClass() {
        return VideoCard3.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]{WeMediaFollowViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(VideoCard3 card) {
        return WeMediaFollowViewHolder.class;
    }
}
