/*
 * Maps every PictureList model to the one-picture view holder, which is the only holder class it
 * declares.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.DiscoveryOnePicCardViewHolder;

public class PictureListCardBinder extends CardBinder<PictureList> {
    @Override
    public Class getDataClass() {
        return PictureList.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {DiscoveryOnePicCardViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(PictureList model) {
        return DiscoveryOnePicCardViewHolder.class;
    }
}
