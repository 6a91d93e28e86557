/*
 * TransformedRequestLoader that loads ArticleListResult pages for an ExtendedChannel through an
 * ArticlePresenter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ListPresenter extends TransformedRequestLoader<
        NewsItem, ExtendedChannel, ArticleListResult> {

    public ListPresenter(ArticlePresenter presenter, Scheduler observeOn,
                         Scheduler subscribeOn) {
        super(presenter, observeOn, subscribeOn);
    }

    /**
     * Forwards to the superclass; ListPresenterInjector calls this after construction.
     */
    @Override
    public void setTransformers(
            Set<ObservableTransformer<
                    ArticleListResult, ArticleListResult>> transformers) {
        super.setTransformers(transformers);
    }
}
