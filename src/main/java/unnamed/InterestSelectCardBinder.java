/*
 * Binds CategoryList models to InterestSelectCardViewHolder. It registers that one holder and
 * returns it for every CategoryList, regardless of content.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.InterestSelectCardViewHolder;

public class InterestSelectCardBinder extends CardBinder<CategoryList> {
    @Override
    public Class getModelClass() {
        return CategoryList.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {InterestSelectCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(CategoryList card) {
        return InterestSelectCardViewHolder.class;
    }
}
