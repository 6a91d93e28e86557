/*
 * TransformedPageLoader over NewsItem pages, driven by an ArticlePresenter, with both schedulers
 * passed straight to the superclass.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ItemStatePresenter extends TransformedPageLoader<NewsItem> {

    public ItemStatePresenter(ArticlePresenter presenter,Scheduler observeOn,  Scheduler subscribeOn) {
        super(presenter,observeOn,subscribeOn);
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> transformers) {
        super.setTransformers(transformers);
    }
}
