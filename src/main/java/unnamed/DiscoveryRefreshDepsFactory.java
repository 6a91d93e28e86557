/*
 * Builds a new DiscoverListPresenter on every get() by wrapping a DiscoverPresenter together with
 * a subscribe scheduler and an observe scheduler, each taken once from its provider. The static
 * provideDeps does the same without a factory instance, and create wraps the providers without
 * reading them.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class DiscoveryRefreshDepsFactory implements Factory<DiscoverListPresenter> {
    private final Provider<DiscoverPresenter> presenterProvider;

    private final Provider<Scheduler> subscribeSchedulerProvider;

    private final Provider<Scheduler> observeSchedulerProvider;

    public DiscoveryRefreshDepsFactory(Provider<DiscoverPresenter> presenterProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        this.presenterProvider = presenterProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public DiscoverListPresenter get() {
        return provideDeps(presenterProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    /**
     * Argument order decides which scheduler is used for what; the two Provider<Scheduler>
     * parameters can be swapped without any compile error.
     */
    public static DiscoverListPresenter provideDeps(Provider<DiscoverPresenter> presenterProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        return new DiscoverListPresenter(presenterProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    }

    public static DiscoveryRefreshDepsFactory create(Provider<DiscoverPresenter> presenterProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        return new DiscoveryRefreshDepsFactory(presenterProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }
}
