/*
 * Supplies CityResetUseCase instances for dependency injection by resolving a CityChangeObservable
 * and two Schedulers from providers and handing them to ChannelPresenterModule. get() delegates to
 * the provider-taking static overload, which resolves the three providers on every call and then
 * calls the value-taking overload. That overload asks the module to build the use case and rejects
 * a null result. Caching is left to whoever wraps this factory, such as the DoubleCheck wrapper in
 * DaggerUnCertainLocalChannelComponent.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ChannelPresenterFactory implements Factory<CityResetUseCase> {
    private final ChannelPresenterModule module;

    private final Provider<CityChangeObservable> channelModelProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    public ChannelPresenterFactory(ChannelPresenterModule module, Provider<CityChangeObservable> channelModelProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider) {
        this.module = module;
        this.channelModelProvider = channelModelProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
    }

    @Override
    public CityResetUseCase get() {
        // Nothing is cached here, so each call builds a new use case unless this factory is
        // wrapped.
        return provideChannelPresenter(module, channelModelProvider, mainSchedulerProvider, ioSchedulerProvider);
    }

    public static CityResetUseCase provideChannelPresenter(ChannelPresenterModule module, Provider<CityChangeObservable> channelModelProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider) {
        // The providers are resolved in argument order every time this overload runs.
        return provideChannelPresenter(module, channelModelProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get());
    }

    public static ChannelPresenterFactory create(ChannelPresenterModule module, Provider<CityChangeObservable> channelModelProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider) {
        return new ChannelPresenterFactory(module, channelModelProvider, mainSchedulerProvider, ioSchedulerProvider);
    }

    public static CityResetUseCase provideChannelPresenter(ChannelPresenterModule instance, CityChangeObservable channelChangeModel, Scheduler mainScheduler, Scheduler ioScheduler) {
        // A null from the module makes checkNotNull throw with this message instead of returning
        // null.
        return Preconditions.checkNotNull(instance.provideChannelPresenter(channelChangeModel, mainScheduler, ioScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
