package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Supplies a RefreshStateAction from VinePlayModule and resolves the interactor and scheduler
 * providers on every get().
 */
public final class VinePlayReporterFactory implements eub<RefreshStateAction> {
    private final VinePlayModule module;

    private final eui<FeedUseCase> interactorProvider;

    private final eui<Scheduler> schedulerProvider;

    public VinePlayReporterFactory(VinePlayModule module,
            eui<FeedUseCase> interactorProvider,
            eui<Scheduler> schedulerProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object d() {
        return get();
    }

    public RefreshStateAction get() {
        return proxyProvideReporter(module, interactorProvider, schedulerProvider);
    }

    public static RefreshStateAction proxyProvideReporter(VinePlayModule instance,
            eui<FeedUseCase> interactorProvider,
            eui<Scheduler> schedulerProvider) {
        // Only one scheduler is taken, and createReporter passes it for both of the action's
        // scheduler arguments.
        return provideReporter(instance, interactorProvider.d(), schedulerProvider.d());
    }

    /**
     * Static alternative to the constructor with identical arguments.
     */
    public static VinePlayReporterFactory create(VinePlayModule module,
            eui<FeedUseCase> interactorProvider,
            eui<Scheduler> schedulerProvider) {
        return new VinePlayReporterFactory(module, interactorProvider, schedulerProvider);
    }

    public static RefreshStateAction provideReporter(VinePlayModule instance, 
    FeedUseCase interactor, 
    Scheduler schedulerProvider) {
        RefreshStateAction action = Preconditions.checkNotNull(instance.createReporter(interactor, schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
        return action;
    }
}
