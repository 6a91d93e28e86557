/*
 * Dagger factory that builds a RefreshStateAction through VineCoverPlayModule.createReporter from
 * a CardListModel and one Scheduler. Each get() resolves both providers and returns a new action.
 * provideReporter turns a null module result into a NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VineCoverReporterFactory implements Factory<RefreshStateAction> {

    private final VineCoverPlayModule module;

    private final Provider<CardListModel> listModelProvider;

    private final Provider<Scheduler> schedulerProvider;

    public VineCoverReporterFactory(VineCoverPlayModule module,
            Provider<CardListModel> listModelProvider,
            Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.listModelProvider = listModelProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public RefreshStateAction get() {
        return proxyProvideReporter(module, listModelProvider, schedulerProvider);
    }

    public static RefreshStateAction proxyProvideReporter(VineCoverPlayModule instance,
            Provider<CardListModel> listModelProvider,
            Provider<Scheduler> schedulerProvider) {
        // Only one scheduler is resolved here. createReporter passes it to both of
        // RefreshStateAction's scheduler arguments.
        return provideReporter(instance, listModelProvider.get(), schedulerProvider.get());
    }

    public static VineCoverReporterFactory create(VineCoverPlayModule module,
            Provider<CardListModel> listModelProvider,
            Provider<Scheduler> schedulerProvider) {
        return new VineCoverReporterFactory(module, listModelProvider, schedulerProvider);
    }

    public static RefreshStateAction provideReporter(VineCoverPlayModule instance, 
    CardListModel listModel, 
    Scheduler schedulerProvider) {
        // Throws a NullPointerException with this message if createReporter returns null.
        RefreshStateAction action = Preconditions.checkNotNull(instance.createReporter(listModel, schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
        return action;
    }
}
