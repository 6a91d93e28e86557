/*
 * Binds DescriptionCard2 models to LastRefreshPosViewHolder, the one holder it registers and the
 * one it returns for every card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.LastRefreshPosViewHolder;

public class LastRefreshPosCardBinder extends CardBinder<DescriptionCard2> {
    @Override
    public Class getModelClass() {
        return DescriptionCard2.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {LastRefreshPosViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(DescriptionCard2 card) {
        return LastRefreshPosViewHolder.class;
    }
}
