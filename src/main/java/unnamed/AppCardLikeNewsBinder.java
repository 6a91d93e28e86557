package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppCardLikeNewsViewHolder;

/**
 * 应用推荐-新闻例模式卡片
 */
public class AppCardLikeNewsBinder extends CardBinder<AppCardLikeNewsCard> {
    @Override
    public Class<?> getModelClass() {
        return AppCardLikeNewsCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class<?>[]{AppCardLikeNewsViewHolder.class};
    }

    /**
     * Every AppCardLikeNewsCard is shown with AppCardLikeNewsViewHolder, whatever the card's
     * fields hold.
     */
    @Override
    public Class<?> getViewHolderClass(AppCardLikeNewsCard model) {
        return AppCardLikeNewsViewHolder.class;
    }
}
