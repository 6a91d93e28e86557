/*
 * Binds PlainCard models to JokeTitleCardViewHolder, the only holder it registers, used for every
 * such card regardless of its data.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeTitleCardViewHolder;

public class JokeTitleCardBinder extends CardBinder<PlainCard> {
    @Override
    public Class getModelClass() {
        return PlainCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {JokeTitleCardViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(PlainCard data) {
        return JokeTitleCardViewHolder.class;
    }
}
