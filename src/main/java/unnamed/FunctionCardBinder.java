/*
 * Selects one of five function card holders for a RewardCard from its dtype; getViewHolderClasses
 * registers the same five.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionBannerViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionBigViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionRichBigImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionRichSmallImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionSmallViewHolder;

public class FunctionCardBinder extends CardBinder<RewardCard> {
    @Override
    public Class getModelClass() {
        return RewardCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {FunctionSmallViewHolder.class, FunctionRichBigImageViewHolder.class,
                             FunctionRichSmallImageViewHolder.class, FunctionBannerViewHolder.class,
                             FunctionBigViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(RewardCard data) {
        // 15 is the small holder, 14 and 16 share the rich big image holder, 17 and 19 share the
        // rich small image holder, 18 is the banner, and every other dtype, such as 20, falls to
        // the big holder.
        switch (data.dtype) {
            case 15:
                return FunctionSmallViewHolder.class;
            case 14:
            case 16:
                return FunctionRichBigImageViewHolder.class;
            case 17:
            case 19:
                return FunctionRichSmallImageViewHolder.class;
            case 18:
                return FunctionBannerViewHolder.class;
            default:
                return FunctionBigViewHolder.class;
        }
    }
}
