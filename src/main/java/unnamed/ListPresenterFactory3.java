/*
 * Dagger-style factory for ListPresenter that injects the presenter through its constructor and
 * then injects the transformer set separately. get delegates to newInstance. newInstance builds
 * the presenter from the ArticlePresenter and two schedulers, then hands it the provided
 * transformer set through ListPresenterInjector before returning it.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class ListPresenterFactory3 implements Factory<ListPresenter> {
    private final Provider<ArticlePresenter> presenterProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> uiSchedulerProvider;

    private final Provider<Set<ObservableTransformer<
            ArticleListResult, ArticleListResult>>> transformersProvider;

    public ListPresenterFactory3(
            Provider<ArticlePresenter> presenterProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider,
            Provider<Set<ObservableTransformer<
                    ArticleListResult, ArticleListResult>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    /**
     * Builds a new ListPresenter on every call, reading each provider again.
     */
    public ListPresenter get() {
        return newInstance(
                presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    public static ListPresenter newInstance(
            Provider<ArticlePresenter> presenterProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider,
            Provider<Set<ObservableTransformer<
                    ArticleListResult, ArticleListResult>>> transformersProvider) {
        // The scheduler providers map by position: the first fills the observeOn parameter and the
        // second fills subscribeOn.
        ListPresenter instance =
                new ListPresenter(
                        presenterProvider.get(),
                        ioSchedulerProvider.get(),
                        uiSchedulerProvider.get());
        // Runs before the instance is returned, so callers of newInstance always get a presenter
        // whose transformers are already set.
        ListPresenterInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    /**
     * Stores the providers only; none is read until get.
     */
    public static ListPresenterFactory3 create(
            Provider<ArticlePresenter> presenterProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider,
            Provider<Set<ObservableTransformer<
                    ArticleListResult, ArticleListResult>>> transformersProvider) {
        return new ListPresenterFactory3(
                presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }
}
