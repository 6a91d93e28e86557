/*
 * Binds SimpleCard models to HotEventCardViewHolder, the only holder it registers, returned for
 * every card whatever its contents.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.news.HotEventCardViewHolder;

public class HotEventCardBinder extends CardBinder<SimpleCard> {
    @Override
    public Class getModelClass() {
        return SimpleCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {HotEventCardViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(SimpleCard data) {
        return HotEventCardViewHolder.class;
    }
}
