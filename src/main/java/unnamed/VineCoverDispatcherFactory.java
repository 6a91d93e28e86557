/*
 * Dagger factory that builds a ResetStateAction through VineCoverPlayModule.createDispatcher from
 * a CardListModel and one Scheduler. get() resolves both providers on every call. The null check
 * in provideDispatcher turns a null module result into a NullPointerException, so a caller
 * receives either a dispatcher or an exception.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VineCoverDispatcherFactory implements Factory<ResetStateAction>  {

    private final VineCoverPlayModule module;

    private final Provider<CardListModel> listModelProvider;

    private final Provider<Scheduler> schedulerProvider;

    public VineCoverDispatcherFactory(VineCoverPlayModule module,
            Provider<CardListModel> listModelProvider,
            Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.listModelProvider = listModelProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public ResetStateAction get() {
        return proxyProvideDispatcher(module, listModelProvider, schedulerProvider);
    }

    public static ResetStateAction proxyProvideDispatcher(VineCoverPlayModule instance,
            Provider<CardListModel> listModelProvider,
            Provider<Scheduler> schedulerProvider) {
        // Only one scheduler is resolved here. createDispatcher passes that same scheduler to both
        // of ResetStateAction's scheduler arguments.
        return provideDispatcher(instance, listModelProvider.get(), schedulerProvider.get());
    }

    public static VineCoverDispatcherFactory create(VineCoverPlayModule module,
            Provider<CardListModel> listModelProvider,
            Provider<Scheduler> schedulerProvider) {
        return new VineCoverDispatcherFactory(module, listModelProvider, schedulerProvider);
    }

    public static ResetStateAction provideDispatcher(VineCoverPlayModule instance, 
    CardListModel listModel, 
    Scheduler schedulerProvider) {
        // Throws a NullPointerException with this message if createDispatcher returns null.
        ResetStateAction action = Preconditions.checkNotNull(instance.createDispatcher(listModel, schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
        return action;
    }
}
