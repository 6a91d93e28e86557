/*
 * Binds the AppLikeNewsCard model to one view holder type: getModelClass names the model, and both
 * holder methods return AppCardLikeNewsViewHolder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppCardLikeNewsViewHolder;

/**
 * 应用推荐-新闻例模式卡片
 */
public class AppCardLikeNewsBinder extends CardBinder<AppLikeNewsCard> {
    @Override
    public Class<?> getModelClass() {
        return AppLikeNewsCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        // A one-element array, so this binder registers a single holder type.
        return new Class<?>[]{AppCardLikeNewsViewHolder.class};
    }

    /**
     * Every AppLikeNewsCard is shown with AppCardLikeNewsViewHolder, whatever the card's
     * fields hold.
     */
    @Override
    public Class<?> getViewHolderClass(AppLikeNewsCard model) {
        return AppCardLikeNewsViewHolder.class;
    }
}
