/*
 * Binds every ThemeLiveVideoCard to ThemeChannelVideoLiveCardViewHolder whatever the card's fields
 * hold, and registers that single holder class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.themechannel.ThemeChannelVideoLiveCardViewHolder;

public class ThemeChannelLiveVideoBinder extends CardBinder<ThemeLiveVideoCard> {
    @Override
    public Class getCardClass() {
        return ThemeLiveVideoCard.class;
    }

    @Override
    public Class[] getHolderClasses() {
        return new Class[]{ThemeChannelVideoLiveCardViewHolder.class};
    }

    @Override
    public Class getHolderClass(ThemeLiveVideoCard card) {
        return ThemeChannelVideoLiveCardViewHolder.class;
    }
}
