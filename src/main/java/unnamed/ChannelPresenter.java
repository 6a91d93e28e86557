/*
 * Next-page presenter for channel feeds: it hands a ChannelModel and two schedulers to
 * TransformedRequestLoader, and its setTransformers override only defers to the base, leaving an
 * injection point.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ChannelPresenter extends TransformedRequestLoader<NewsItem, ChannelArguments, ArticleListResult> {

    public ChannelPresenter(ChannelModel model, Scheduler subScheduler, Scheduler obsScheduler) {
        super(model, subScheduler, obsScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers) {
        super.setTransformers(transformers);
    }
}
