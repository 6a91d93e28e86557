/*
 * Chooses among three subscribe-card view holders by the searchType of a ChannelSearchCard. All
 * three are registered through getViewHolderClasses, so the per-card lookup can return any of
 * them.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.channel.ChannelSubscribeAdCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.channel.ChannelSubscribeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.channel.KeywordSubscribeCardViewHolder;

public class ChannelSubscribeCardBinder extends CardBinder<ChannelSearchCard> {
    @Override
    public Class getModelClass() {
        return ChannelSearchCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {ChannelSubscribeCardViewHolder.class
            ,KeywordSubscribeCardViewHolder.class
            ,ChannelSubscribeAdCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(ChannelSearchCard card) {
        // 61 gives the channel holder, 62 the keyword holder and 63 the ad holder. Any other
        // value, such as 0, also falls back to the channel holder, so every card gets a real
        // holder.
        switch (card.searchType) {
            case 61:
                    return ChannelSubscribeCardViewHolder.class;
            case 62:
                    return KeywordSubscribeCardViewHolder.class;
            case 63:
                    return ChannelSubscribeAdCardViewHolder.class;
            default:
                    return ChannelSubscribeCardViewHolder.class;
        }
    }
}
