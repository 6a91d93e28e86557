package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds a new DiscoverListPresenter on every get(). Nothing is cached here, so each call also
 * pulls fresh values from all three providers.
 */
public final class DiscoveryRefreshDepsFactory implements Factory<DiscoverListPresenter> {
    private final InstanceProvider<DiscoverPresenter> presenterProvider;

    private final InstanceProvider<Scheduler> subscribeSchedulerProvider;

    private final InstanceProvider<Scheduler> observeSchedulerProvider;

    public DiscoveryRefreshDepsFactory(InstanceProvider<DiscoverPresenter> presenterProvider, InstanceProvider<Scheduler> subscribeSchedulerProvider, InstanceProvider<Scheduler> observeSchedulerProvider) {
        this.presenterProvider = presenterProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public DiscoverListPresenter get() {
        return provideDeps(presenterProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static DiscoverListPresenter provideDeps(InstanceProvider<DiscoverPresenter> presenterProvider, InstanceProvider<Scheduler> subscribeSchedulerProvider, InstanceProvider<Scheduler> observeSchedulerProvider) {
        // The argument order must match the DiscoverListPresenter constructor: presenter first,
        // then the subscribe scheduler, then the observe scheduler.
        return new DiscoverListPresenter(presenterProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    }

    public static DiscoveryRefreshDepsFactory create(InstanceProvider<DiscoverPresenter> presenterProvider, InstanceProvider<Scheduler> subscribeSchedulerProvider, InstanceProvider<Scheduler> observeSchedulerProvider) {
        // This only captures the providers. None of them is called until get().
        return new DiscoveryRefreshDepsFactory(presenterProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }
}
