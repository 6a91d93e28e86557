/*
 * Sets the ArticleListResult transformer set on a ChannelRefreshPresenter after construction,
 * through its setTransformers method.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PresenterMembersInjector {
    public static void injectTransformers(ChannelRefreshPresenter presenter, Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers) {
        presenter.setTransformers(transformers);
    }
}
