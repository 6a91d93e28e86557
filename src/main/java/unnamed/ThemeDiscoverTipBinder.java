/*
 * Binds TopTipsCard models to ThemeDiscoverTipCardViewHolder, the single holder it registers and
 * returns for every tip card regardless of its data.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist.ThemeDiscoverTipCardViewHolder;

public class ThemeDiscoverTipBinder extends CardBinder<TopTipsCard> {
    @Override
    public Class getModelClass() {
        return TopTipsCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {ThemeDiscoverTipCardViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(TopTipsCard data) {
        return ThemeDiscoverTipCardViewHolder.class;
    }
}
