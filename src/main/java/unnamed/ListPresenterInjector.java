/*
 * Member injector that sets a ListPresenter's transformer set through its setTransformers method.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ListPresenterInjector {
    public static void injectTransformers(ListPresenter instance,
                                          Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers) {
        instance.setTransformers(transformers);
    }
}
