/*
 * Binds TradeInfoCard models to DaZongGoodsCardViewHolder. That single holder is both the
 * registered class and the result for every card, whatever its fields hold.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.bailiandazong.DaZongGoodsCardViewHolder;

public class DaZongGoodsCardBinder extends CardBinder<TradeInfoCard> {
    @Override
    public Class getModelClass() {
        return TradeInfoCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {DaZongGoodsCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(TradeInfoCard card) {
        return DaZongGoodsCardViewHolder.class;
    }
}
