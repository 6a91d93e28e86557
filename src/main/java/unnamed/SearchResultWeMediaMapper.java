/*
 * Binds WeMediaCard data to SearchResultWeMeidaViewHolder, which is the only holder listed and is
 * returned for every card whatever its fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.SearchResultWeMeidaViewHolder;

public class SearchResultWeMediaMapper extends CardBinder<WeMediaCard> {
    @Override
    public Class<?> getDataClass() {
        return WeMediaCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{SearchResultWeMeidaViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaCard card) {
        return SearchResultWeMeidaViewHolder.class;
    }
}
