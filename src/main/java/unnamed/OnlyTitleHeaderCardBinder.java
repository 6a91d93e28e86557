/*
 * Binds HeaderCard2 models to OnlyTitleHeaderViewHolder. This one registered holder is returned
 * for every header card, regardless of its fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.OnlyTitleHeaderViewHolder;

public class OnlyTitleHeaderCardBinder extends CardBinder<HeaderCard2> {
    @Override
    public Class getModelClass() {
        return HeaderCard2.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {OnlyTitleHeaderViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(HeaderCard2 card) {
        return OnlyTitleHeaderViewHolder.class;
    }
}
