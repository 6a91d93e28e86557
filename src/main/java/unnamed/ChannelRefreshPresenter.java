/*
 * Refresh presenter for channel feeds: it passes a ChannelModel and two schedulers to
 * TransformedSearchLoader, and its setTransformers override only defers to the base, leaving an
 * injection point.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ChannelRefreshPresenter extends TransformedSearchLoader<NewsItem, ChannelArguments, ArticleListResult> {

    public ChannelRefreshPresenter(ChannelModel model, Scheduler subScheduler, Scheduler obsScheduler) {
        super(model, subScheduler, obsScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers) {
        super.setTransformers(transformers);
    }
}
