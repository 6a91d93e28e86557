/*
 * Binds AlbumCard2 models to MusicItemViewHolder. The single registered holder is returned for
 * every card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.MusicItemViewHolder;

public class MusicItemCardBinder extends CardBinder<AlbumCard2> {
    @Override
    public Class getModelClass() {
        return AlbumCard2.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {MusicItemViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(AlbumCard2 card) {
        return MusicItemViewHolder.class;
    }
}
