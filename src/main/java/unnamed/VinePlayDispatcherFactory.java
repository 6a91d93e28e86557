/*
 * Dagger factory that builds a ResetStateAction through VinePlayModule.createDispatcher from a
 * FeedUseCase and one Scheduler. Each get() resolves both providers and returns a new action. A
 * null module result becomes a NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VinePlayDispatcherFactory implements Factory<ResetStateAction> {
    private final VinePlayModule module;

    private final Provider<FeedUseCase> interactorProvider;

    private final Provider<Scheduler> schedulerProvider;

    public VinePlayDispatcherFactory(VinePlayModule module,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public ResetStateAction get() {
        return proxyProvideDispatcher(module, interactorProvider, schedulerProvider);
    }

    public static ResetStateAction proxyProvideDispatcher(VinePlayModule instance,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider) {
        // Only one scheduler is resolved here. createDispatcher passes it to both of
        // ResetStateAction's scheduler arguments.
        return provideDispatcher(instance, interactorProvider.get(), schedulerProvider.get());
    }

    public static VinePlayDispatcherFactory create(VinePlayModule module,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider) {
        return new VinePlayDispatcherFactory(module, interactorProvider, schedulerProvider);
    }

    public static ResetStateAction provideDispatcher(VinePlayModule instance, 
    FeedUseCase interactor, 
    Scheduler schedulerProvider) {
        // Throws a NullPointerException with this message if createDispatcher returns null.
        ResetStateAction action = Preconditions.checkNotNull(instance.createDispatcher(interactor, schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
        return action;
    }
}
