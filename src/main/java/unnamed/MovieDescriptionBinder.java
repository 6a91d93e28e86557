/*
 * Binds DescriptionCard3 models to MovieDescriptionViewHolder, the single holder it registers and
 * returns for every card regardless of its data.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.movie.MovieDescriptionViewHolder;

public class MovieDescriptionBinder extends CardBinder<DescriptionCard3> {
    @Override
    public Class getModelClass() {
        return DescriptionCard3.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {MovieDescriptionViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(DescriptionCard3 data) {
        return MovieDescriptionViewHolder.class;
    }
}
