/*
 * Binds AudioCard models to AudioCardViewHolder. The single registered holder is returned for
 * every card, regardless of its fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.AudioCardViewHolder;

public class AudioCardBinder extends CardBinder<AudioCard> {
    @Override
    public Class getModelClass() {
        return AudioCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {AudioCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(AudioCard card) {
        return AudioCardViewHolder.class;
    }
}
