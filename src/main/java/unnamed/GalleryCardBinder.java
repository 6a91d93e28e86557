/*
 * Binds OperationalBannerList models to GalleryCardViewHolder, the single holder it registers and
 * returns for every card regardless of its data.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.gallery.GalleryCardViewHolder;

public class GalleryCardBinder extends CardBinder<OperationalBannerList> {
    @Override
    public Class getModelClass() {
        return OperationalBannerList.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {GalleryCardViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(OperationalBannerList data) {
        return GalleryCardViewHolder.class;
    }
}
