/*
 * Binds HeaderCardData to WeMediaHeaderCardViewHolder, which is the only holder listed and is
 * returned for every card whatever its fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaHeaderCardViewHolder;

public class WeMediaHeaderCardMapper extends CardBinder<HeaderCardData> {
    @Override
    public Class getDataClass() {
        return HeaderCardData.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]{WeMediaHeaderCardViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(HeaderCardData card) {
        return WeMediaHeaderCardViewHolder.class;
    }
}
