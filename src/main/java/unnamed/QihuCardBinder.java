/*
 * Chooses between a search holder and a web holder for QihuCard models, and registers both classes
 * up front.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.QihuSearchCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.QihuWebCardViewHolder;

public class QihuCardBinder extends CardBinder<QihuCard> {
    @Override
    public Class getModelClass() {
        return QihuCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {QihuSearchCardViewHolder.class
            ,QihuWebCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(QihuCard card) {
        // webMode true gives the web holder; false gives the search holder.
        return card.webMode ? QihuWebCardViewHolder.class : QihuSearchCardViewHolder.class;
    }
}
