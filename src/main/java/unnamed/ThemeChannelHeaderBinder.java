/*
 * Binds every ThemeChannelHeaderItem to ThemeChannelCommonHeaderViewHolder no matter what the card
 * holds, and registers that one holder class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderViewHolder;

public class ThemeChannelHeaderBinder extends CardBinder<ThemeChannelHeaderItem> {

    @Override
    public Class getCardClass() {
        return ThemeChannelHeaderItem.class;
    }

    @Override
    public Class[] getHolderClasses() {
        return new Class[]{ThemeChannelCommonHeaderViewHolder.class};
    }

    @Override
    public Class getHolderClass(ThemeChannelHeaderItem card) {
        return ThemeChannelCommonHeaderViewHolder.class;
    }
}
