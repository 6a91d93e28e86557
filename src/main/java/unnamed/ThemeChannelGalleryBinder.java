/*
 * Tells the card binding layer which view holder renders a ThemeGalleryCard. getHolderClasses
 * lists the two gallery holders this binder can choose, and getHolderClass picks one from the
 * card's displayType.
 */
package unnamed;

import com.wellatro.news.ui.newslist.themechannel.ThemeChannelPictureGallery1Left2RightPicturesViewHolder;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelPictureGalleryBigPictureViewHolder;
import com.wellatro.terra.DummyViewHolder;

public class ThemeChannelGalleryBinder extends CardBinder<ThemeGalleryCard> {

    @Override
    public Class getCardClass() {
        return ThemeGalleryCard.class;
    }

    @Override
    public Class[] getHolderClasses() {
        // Holders this binder may return; DummyViewHolder is not listed, even though
        // getHolderClass can return it.
        return new Class[] {
                ThemeChannelPictureGalleryBigPictureViewHolder.class,
                ThemeChannelPictureGallery1Left2RightPicturesViewHolder.class
        };
    }

    @Override
    public Class getHolderClass(ThemeGalleryCard card) {
        // Display type 49 gives the big-picture holder and 58 gives the one-left-two-right holder;
        // any other value, such as 50, falls back to DummyViewHolder.
        switch (card.displayType) {
            case 49:
                return ThemeChannelPictureGalleryBigPictureViewHolder.class;
            case 58:
                return ThemeChannelPictureGallery1Left2RightPicturesViewHolder.class;
            default:
                return DummyViewHolder.class;
        }
    }
}
