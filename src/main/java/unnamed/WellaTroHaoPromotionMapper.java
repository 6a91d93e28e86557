package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WellaTroHaoPromotionViewHolder;

/**
 * Binds BannerCard to WellaTroHaoPromotionViewHolder, the single listed and always-returned holder
 * for any card.
 */
public class WellaTroHaoPromotionMapper extends CardBinder<BannerCard> {

    /**
     * @return 数据对象
     */
    @Override
    public Class<?> getDataClass() {
        return BannerCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                WellaTroHaoPromotionViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(BannerCard card) {
        return WellaTroHaoPromotionViewHolder.class;
    }
}
