/*
 * Binds ChannelListCard models to ChannelListCardViewHolder, the single holder it registers and
 * also returns for every card whatever its contents.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.navi.ChannelListCardViewHolder;

public class ChannelListCardBinder extends CardBinder<ChannelListCard> {
    @Override
    public Class getModelClass() {
        return ChannelListCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {ChannelListCardViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(ChannelListCard data) {
        return ChannelListCardViewHolder.class;
    }
}
