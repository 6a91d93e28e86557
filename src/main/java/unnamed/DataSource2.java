package unnamed;

import io.reactivex.Scheduler;

/**
 * The end use case of a feed presenter: marks the data source as done loading (see
 * ResetStateAction).
 */
public class DataSource2 extends ResetStateAction {

    public DataSource2(LoadingCallback stateManager, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(stateManager, subscribeScheduler, observeScheduler);
    }
}
