/*
 * Binds ImageCard models to YoBigImageViewHolder, the only holder it registers, returned for every
 * card whatever its contents.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.function.YoBigImageViewHolder;

public class YoBigImageBinder extends CardBinder<ImageCard> {
    @Override
    public Class getModelClass() {
        return ImageCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {YoBigImageViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(ImageCard data) {
        return YoBigImageViewHolder.class;
    }
}
