/*
 * Binds ChannelListCard3 models to RelatedChannelCardViewHolder. It registers that one holder and
 * returns it for every card, regardless of its fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.RelatedChannelCardViewHolder;

public class RelatedChannelCardBinder extends CardBinder<ChannelListCard3> {
    @Override
    public Class getModelClass() {
        return ChannelListCard3.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {RelatedChannelCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(ChannelListCard3 card) {
        return RelatedChannelCardViewHolder.class;
    }
}
