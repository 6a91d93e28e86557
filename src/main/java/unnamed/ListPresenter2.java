/*
 * TransformedSearchLoader specialised for NewsItem, ExtendedChannel and ArticleListResult; its
 * constructor and setTransformers only delegate, and ListPresenterTransformersInjector calls
 * setTransformers after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ListPresenter2 extends TransformedSearchLoader<NewsItem,ExtendedChannel,ArticleListResult> {

    public ListPresenter2(ArticlePresenter articlePresenter, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(articlePresenter, ioScheduler, mainScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers) {
        super.setTransformers(transformers);
    }


}
