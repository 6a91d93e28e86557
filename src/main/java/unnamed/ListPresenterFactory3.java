package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Each get builds a new ListPresenter, reading every provider at that moment.
 */
public final class ListPresenterFactory3 implements eub<ListPresenter> {
    private final eui<ArticlePresenter> presenterProvider;

    private final eui<Scheduler> ioSchedulerProvider;

    private final eui<Scheduler> uiSchedulerProvider;

    private final eui<Set<ObservableTransformer<
            ArticleListResult, ArticleListResult>>> transformersProvider;

    public ListPresenterFactory3(
            eui<ArticlePresenter> presenterProvider,
            eui<Scheduler> ioSchedulerProvider,
            eui<Scheduler> uiSchedulerProvider,
            eui<Set<ObservableTransformer<
                    ArticleListResult, ArticleListResult>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public ListPresenter get() {
        return newInstance(
                presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    public static ListPresenter newInstance(
            eui<ArticlePresenter> presenterProvider,
            eui<Scheduler> ioSchedulerProvider,
            eui<Scheduler> uiSchedulerProvider,
            eui<Set<ObservableTransformer<
                    ArticleListResult, ArticleListResult>>> transformersProvider) {
        // The first scheduler provider feeds the constructor's observeOn parameter and the second
        // its subscribeOn.
        ListPresenter instance =
                new ListPresenter(
                        presenterProvider.d(),
                        ioSchedulerProvider.d(),
                        uiSchedulerProvider.d());
        // Transformers are set only after construction, so the constructor runs with none set.
        ListPresenterInjector.injectTransformers(instance, transformersProvider.d());
        return instance;
    }

    @Override
    public ListPresenter d() {
        return get();
    }

    public static ListPresenterFactory3 create(
            eui<ArticlePresenter> presenterProvider,
            eui<Scheduler> ioSchedulerProvider,
            eui<Scheduler> uiSchedulerProvider,
            eui<Set<ObservableTransformer<
                    ArticleListResult, ArticleListResult>>> transformersProvider) {
        return new ListPresenterFactory3(
                presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }
}
