/*
 * Chooses the header view holder for an ExtraInfoCard from its subType. getViewHolderClasses lists
 * the same five holders that getViewHolderClass can return, so the list and the switch name the
 * same set.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.header.AdThemeListHeaderViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.header.CommonHeaderViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.header.ThemeListHeaderViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.olympic.OlympicNewsListHeaderViewHolder;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderViewHolder;

public class CommonHeaderBinder extends CardBinder<ExtraInfoCard> {
    @Override
    public Class getModelClass() {
        return ExtraInfoCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]{CommonHeaderViewHolder.class, ThemeListHeaderViewHolder.class,
                AdThemeListHeaderViewHolder.class, ThemeChannelCommonHeaderViewHolder.class,
                OlympicNewsListHeaderViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(ExtraInfoCard data) {
        // Although default is written first, Java takes it only when no case matches: 2009 gives
        // the theme list header, 2007 the theme channel header, 2008 the ad theme list header,
        // 2010 the Olympic header, and any other value, such as 0, the common header.
        switch (data.subType) {
            default:
                return CommonHeaderViewHolder.class;
            case 2009:
                return ThemeListHeaderViewHolder.class;
            case 2007:
                return ThemeChannelCommonHeaderViewHolder.class;
            case 2008:
                return AdThemeListHeaderViewHolder.class;
            case 2010:
                return OlympicNewsListHeaderViewHolder.class;
        }
    }
}
