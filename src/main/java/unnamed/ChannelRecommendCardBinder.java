/*
 * Binds DocCard models to ChannelRecommendViewHolder. The one registered holder is returned for
 * every DocCard without looking at its fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.channel.ChannelRecommendViewHolder;

public class ChannelRecommendCardBinder extends CardBinder<DocCard> {
    @Override
    public Class<?> getModelClass() {
        return DocCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class<?>[]{ChannelRecommendViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(DocCard model) {
        return ChannelRecommendViewHolder.class;
    }
}
