/*
 * Builds a new CityResetUseCase from the change observable and the two schedulers, passed in the
 * order given.
 */
package unnamed;

import io.reactivex.Scheduler;

public class ChannelPresenterModule {
    public CityResetUseCase provideChannelPresenter(CityChangeObservable channelChangeModel, Scheduler mainScheduler, Scheduler ioScheduler) {
        return new CityResetUseCase(channelChangeModel, mainScheduler, ioScheduler);
    }
}
