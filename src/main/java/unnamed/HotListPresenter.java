/*
 * CardFetcher subclass for NewsItem results; setTransformers only delegates to the superclass and
 * is called by HotListPresenterTransformersInjector after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class HotListPresenter extends CardFetcher {
    public HotListPresenter(ArticlePresenter articlePresenter, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(articlePresenter, ioScheduler, mainScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers) {
        super.setTransformers(transformers);
    }
}
