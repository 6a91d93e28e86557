/*
 * Binds MediaAccountCard data to SearchWeMediaFollowViewHolder, which is the only holder listed
 * and is returned for every card whatever its fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.SearchWeMediaFollowViewHolder;

public class SearchWeMediaFollowMapper extends CardBinder<MediaAccountCard> {
    @Override
    public Class<?> getDataClass() {
        return MediaAccountCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{SearchWeMediaFollowViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(MediaAccountCard card) {
        return SearchWeMediaFollowViewHolder.class;
    }
}
