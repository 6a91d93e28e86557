/*
 * Binds PKCardData models to PkViewHolder, the only holder it registers and the one it returns for
 * every card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.PkViewHolder;

public class PkCardBinder extends CardBinder<PKCardData> {
    @Override
    public Class getModelClass() {
        return PKCardData.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {PkViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(PKCardData card) {
        return PkViewHolder.class;
    }
}
