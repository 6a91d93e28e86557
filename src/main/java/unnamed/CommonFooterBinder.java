/*
 * Binds FooterCard models to CommonFooterViewHolder, the only registered holder, returned for
 * every footer card regardless of its data.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.footer.CommonFooterViewHolder;

public class CommonFooterBinder extends CardBinder<FooterCard> {
    @Override
    public Class getModelClass() {
        return FooterCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {CommonFooterViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(FooterCard data) {
        return CommonFooterViewHolder.class;
    }
}
