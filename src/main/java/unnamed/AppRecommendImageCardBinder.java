/*
 * Picks between a one-image and a four-image holder for AppCard models using two nested fields:
 * dtype must be 58, and appCardType then selects the layout.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppRecommendFourImageCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppRecommendOneImageCardViewHolder;
import com.wellatro.terra.DummyViewHolder;

public class AppRecommendImageCardBinder extends CardBinder<AppCard> {
    @Override
    public Class getModelClass() {
        return AppCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {AppRecommendOneImageCardViewHolder.class
            ,AppRecommendFourImageCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(AppCard card) {
        if (card.dtype == 58) {  // 应用声卡
            if (card.appCardType == 1) {    // 显示4张图片的应用声卡
                return AppRecommendFourImageCardViewHolder.class;
            } else if (card.appCardType == 2) { // 显示1张大图的应用声卡
                return AppRecommendOneImageCardViewHolder.class;
            }
        }
        // Reached when dtype is not 58, or when dtype is 58 but appCardType is neither 1 nor 2
        // (say 0). Such cards get DummyViewHolder.
        return DummyViewHolder.class;
    }
}
