/*
 * Builds a DiscoveryRefreshPresenterImpl by constructing it from the list presenter and two
 * schedulers, then injecting the response transformer set through
 * DiscoveryRefreshPresenterImplInjector. get and the static provideImpl share this path, reading
 * each of the four providers once and returning a new instance each time; create just stores the
 * providers.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class DiscoveryRefreshPresenterImplFactory implements Factory<DiscoveryRefreshPresenterImpl> {
    private final Provider<DiscoveryListPresenter> sourceProvider;

    /**
     * The subscribe and observe schedulers have the same type, so only parameter order keeps them
     * apart in the constructor, create and provideImpl.
     */
    private final Provider<Scheduler> subscribeSchedulerProvider;

    private final Provider<Scheduler> observeSchedulerProvider;

    /**
     * This set works on DiscoveryListResponse streams, the same type that the
     * DiscoveryPresenterImpl factory passes.
     */
    private final Provider<Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>>> transformersProvider;

    public DiscoveryRefreshPresenterImplFactory(Provider<DiscoveryListPresenter> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>>> transformersProvider) {
        this.sourceProvider = sourceProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public DiscoveryRefreshPresenterImpl get() {
        return provideImpl(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    public static DiscoveryRefreshPresenterImpl provideImpl(Provider<DiscoveryListPresenter> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>>> transformersProvider) {
        // Transformers are injected after the constructor, so the constructor runs without them;
        // provideImpl returns only after both steps are done.
        DiscoveryRefreshPresenterImpl instance = new DiscoveryRefreshPresenterImpl(sourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
        DiscoveryRefreshPresenterImplInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    public static DiscoveryRefreshPresenterImplFactory create(Provider<DiscoveryListPresenter> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>>> transformersProvider) {
        return new DiscoveryRefreshPresenterImplFactory(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }
}
