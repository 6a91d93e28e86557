/*
 * Binds CardGroup models to KuaiXunGroupViewHolder, the only holder it registers, returned for
 * every group regardless of its contents.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.KuaiXunGroupViewHolder;

public class KuaiXunGroupBinder extends CardBinder<CardGroup> {
    @Override
    public Class getModelClass() {
        return CardGroup.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {KuaiXunGroupViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(CardGroup data) {
        return KuaiXunGroupViewHolder.class;
    }
}
