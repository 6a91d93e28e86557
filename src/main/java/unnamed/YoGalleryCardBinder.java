/*
 * Binds OperationCardList models to YoGalleryCardViewHolder, the single holder it registers and
 * returns for every card regardless of its data.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.gallery.YoGalleryCardViewHolder;

public class YoGalleryCardBinder extends CardBinder<OperationCardList> {
    @Override
    public Class getModelClass() {
        return OperationCardList.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {YoGalleryCardViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(OperationCardList data) {
        return YoGalleryCardViewHolder.class;
    }
}
