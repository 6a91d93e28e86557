/*
 * Binds ColumnCard models to Local58CardViewHolder. The single registered holder is returned for
 * every card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.Local58CardViewHolder;

public class Local58CardBinder extends CardBinder<ColumnCard> {
    @Override
    public Class getModelClass() {
        return ColumnCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {Local58CardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(ColumnCard card) {
        return Local58CardViewHolder.class;
    }
}
