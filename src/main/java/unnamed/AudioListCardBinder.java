/*
 * Binds AudioListCard models to AudioListViewHolder. The single registered holder is returned for
 * every card, regardless of its fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.AudioListViewHolder;

public class AudioListCardBinder extends CardBinder<AudioListCard> {
    @Override
    public Class getModelClass() {
        return AudioListCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {AudioListViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(AudioListCard card) {
        return AudioListViewHolder.class;
    }
}
