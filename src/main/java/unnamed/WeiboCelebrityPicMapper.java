/*
 * Binds WeiboCelebrityCard data to WeiboCelebrityPicViewHolder, which is the only holder listed
 * and is returned for every card regardless of displayType or other fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboCelebrityPicViewHolder;

public class WeiboCelebrityPicMapper extends CardBinder<WeiboCelebrityCard> {

    @Override
    public Class getDataClass() {
        return WeiboCelebrityCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]{
                WeiboCelebrityPicViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(WeiboCelebrityCard card) {
        return WeiboCelebrityPicViewHolder.class;
    }
}
