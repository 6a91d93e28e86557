/*
 * Binds QAListCard models to QAListViewHolder, the only holder it registers and the one used for
 * every card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.QAListViewHolder;

public class QAListCardBinder extends CardBinder<QAListCard> {
    @Override
    public Class getModelClass() {
        return QAListCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {QAListViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(QAListCard card) {
        return QAListViewHolder.class;
    }
}
