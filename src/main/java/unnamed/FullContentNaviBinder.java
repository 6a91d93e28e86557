/*
 * Picks a navigation card view holder for a ButtonGridCard from its displayStyle, then, within the
 * button and icon styles, from its subType.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviEditorSpecialCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviHitMovieCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviRecommendImageChannelCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviRecommendedChannelWithImageCardViewHolder;
import com.wellatro.terra.DummyViewHolder;

public class FullContentNaviBinder extends CardBinder<ButtonGridCard> {
    @Override
    public Class getModelClass() {
        return ButtonGridCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {FullContentNaviRecommendedChannelWithImageCardViewHolder.class,
                             FullContentNaviCardViewHolder.class, FullContentNaviHitMovieCardViewHolder.class,
                             FullContentNaviRecommendImageChannelCardViewHolder.class,
                             FullContentNaviEditorSpecialCardViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(ButtonGridCard data) {
        // Style names match case-insensitively, so "BUTTON" works too; a null displayStyle matches
        // none of the three and falls through to the dummy holder.
        if ("button".equalsIgnoreCase(data.displayStyle)) {
            // Button style: subType 26 gets the channel-with-image holder, any other subType the
            // plain navigation holder.
            if (data.subType == 26) {
                return FullContentNaviRecommendedChannelWithImageCardViewHolder.class;
            } else {
                return FullContentNaviCardViewHolder.class;
            }
        } else if ("icon".equalsIgnoreCase(data.displayStyle)) {
            // Icon style: subType 59 gets the hit movie holder, anything else the recommended
            // image channel holder.
            if (data.subType == 59) {
                return FullContentNaviHitMovieCardViewHolder.class;
            } else {
                return FullContentNaviRecommendImageChannelCardViewHolder.class;
            }
        } else if ("editor".equalsIgnoreCase(data.displayStyle)) {
            return FullContentNaviEditorSpecialCardViewHolder.class;
        }
        // Any other style, for example "list", gets DummyViewHolder.
        return DummyViewHolder.class;
    }
}
