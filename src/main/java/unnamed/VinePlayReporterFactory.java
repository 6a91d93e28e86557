/*
 * Dagger factory that builds a RefreshStateAction through VinePlayModule.createReporter from a
 * FeedUseCase and one Scheduler. Each get() resolves both providers and returns a new action. A
 * null module result becomes a NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VinePlayReporterFactory implements Factory<RefreshStateAction> {
    private final VinePlayModule module;

    private final Provider<FeedUseCase> interactorProvider;

    private final Provider<Scheduler> schedulerProvider;

    public VinePlayReporterFactory(VinePlayModule module,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public RefreshStateAction get() {
        return proxyProvideReporter(module, interactorProvider, schedulerProvider);
    }

    public static RefreshStateAction proxyProvideReporter(VinePlayModule instance,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider) {
        // Only one scheduler is resolved here. createReporter passes it to both of
        // RefreshStateAction's scheduler arguments.
        return provideReporter(instance, interactorProvider.get(), schedulerProvider.get());
    }

    public static VinePlayReporterFactory create(VinePlayModule module,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider) {
        return new VinePlayReporterFactory(module, interactorProvider, schedulerProvider);
    }

    public static RefreshStateAction provideReporter(VinePlayModule instance, 
    FeedUseCase interactor, 
    Scheduler schedulerProvider) {
        // Throws a NullPointerException with this message if createReporter returns null.
        RefreshStateAction action = Preconditions.checkNotNull(instance.createReporter(interactor, schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
        return action;
    }
}
