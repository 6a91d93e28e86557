/*
 * Binds ChannelList models to RecommendWeMediaCardViewHolder. It registers that one holder and
 * returns it for every ChannelList, regardless of its contents.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.RecommendWeMediaCardViewHolder;

public class RecommendWeMediaCardBinder extends CardBinder<ChannelList> {
    @Override
    public Class getModelClass() {
        return ChannelList.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {RecommendWeMediaCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(ChannelList card) {
        return RecommendWeMediaCardViewHolder.class;
    }
}
