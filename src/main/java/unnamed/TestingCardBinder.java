/*
 * Binds TaskCard models to TestingCardViewHolder. The single registered holder is returned for
 * every task card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.TestingCardViewHolder;

public class TestingCardBinder extends CardBinder<TaskCard> {
    @Override
    public Class getModelClass() {
        return TaskCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {TestingCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(TaskCard card) {
        return TestingCardViewHolder.class;
    }
}
