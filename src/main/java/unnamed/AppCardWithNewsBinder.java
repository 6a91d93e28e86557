/*
 * Binds BookListCard models to AppCardWithNewsViewHolder. The holder choice ignores the card's
 * contents, so the registered array and the per-card lookup name the same single class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppCardWithNewsViewHolder;

/**
 * 应用推荐-应用推荐+新闻卡片
 */
public class AppCardWithNewsBinder extends CardBinder<BookListCard> {
    @Override
    public Class<?> getModelClass() {
        return BookListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class<?>[]{AppCardWithNewsViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(BookListCard model) {
        return AppCardWithNewsViewHolder.class;
    }
}
