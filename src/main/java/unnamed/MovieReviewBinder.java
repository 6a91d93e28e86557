/*
 * Binds SimpleCard2 models to MovieReviewViewHolder, the only holder it registers, returned for
 * every card whatever its data.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.movie.MovieReviewViewHolder;

public class MovieReviewBinder extends CardBinder<SimpleCard2> {
    @Override
    public Class getModelClass() {
        return SimpleCard2.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {MovieReviewViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(SimpleCard2 data) {
        return MovieReviewViewHolder.class;
    }
}
