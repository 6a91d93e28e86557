package unnamed;

import io.reactivex.Scheduler;

public class ChannelPresenterModule {
    /**
     * Returns a new CityResetUseCase on every call.
     */
    public CityResetUseCase provideChannelPresenter(CityChangeObservable channelChangeModel, Scheduler mainScheduler, Scheduler ioScheduler) {
        CityResetUseCase ret = new CityResetUseCase(channelChangeModel, mainScheduler, ioScheduler);
        return ret;
    }
}
