/*
 * Binds DiscoveryLoadingFinishCard data to its single view holder class, which is returned for
 * every model whatever it contains.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.DiscoveryLoadingFinishCardViewHolder;

public class LoadingFinishCardBinder extends CardBinder<DiscoveryLoadingFinishCard> {
    @Override
    public Class getDataClass() {
        return DiscoveryLoadingFinishCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {DiscoveryLoadingFinishCardViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(DiscoveryLoadingFinishCard model) {
        return DiscoveryLoadingFinishCardViewHolder.class;
    }
}
