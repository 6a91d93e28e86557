/*
 * Binds OperationalBannerGroup models to GalleryCardViewHolder2, the single holder it registers
 * and returns for every card regardless of its data.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.gallery.GalleryCardViewHolder2;

public class GalleryCard2Binder extends CardBinder<OperationalBannerGroup> {
    @Override
    public Class getModelClass() {
        return OperationalBannerGroup.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {GalleryCardViewHolder2.class};
    }

    @Override
    public Class getViewHolderClass(OperationalBannerGroup data) {
        return GalleryCardViewHolder2.class;
    }
}
