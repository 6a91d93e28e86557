/*
 * Selects which of two view holder classes displays an AlbumCard: a dtype of 144 gets the
 * multi-card holder, and every other value gets the one-card holder. getViewHolderClasses declares
 * both holders, so every class getViewHolderClass can return is listed there.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.DiscoveryOneThemeMultiCardParentViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.DiscoveryOneThemeOneCardParentViewHolder;

public class AlbumCardBinder extends CardBinder<AlbumCard> {
    @Override
    public Class getDataClass() {
        return AlbumCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {
                DiscoveryOneThemeOneCardParentViewHolder.class,
                DiscoveryOneThemeMultiCardParentViewHolder.class,
        };
    }

    @Override
    public Class getViewHolderClass(AlbumCard model) {
        // Any other dtype value, including 0, falls through to the one-card holder.
        if (model.dtype == 144) {
            return DiscoveryOneThemeMultiCardParentViewHolder.class;
        } else {
            return DiscoveryOneThemeOneCardParentViewHolder.class;
        }
    }
}
