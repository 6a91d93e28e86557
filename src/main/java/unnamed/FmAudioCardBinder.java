/*
 * Picks a free or a paid audio holder for an ArticleCard from its type field, and registers both
 * holder classes up front.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.FMPayAudioViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.audio.FmFreeAudioViewHolder;

public class FmAudioCardBinder extends CardBinder<ArticleCard> {
    @Override
    public Class getModelClass() {
        return ArticleCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {FmFreeAudioViewHolder.class
            ,FMPayAudioViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(ArticleCard card) {
        // Only type 29 selects the free holder. -1 and every other value, for example 30, get the
        // paid holder.
        switch (card.type) {
            case -1:
                return FMPayAudioViewHolder.class;
            case 29:
                return FmFreeAudioViewHolder.class;
            default:
                return FMPayAudioViewHolder.class;
        }
    }
}
