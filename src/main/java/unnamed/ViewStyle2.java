package unnamed;

import io.reactivex.Scheduler;

/**
 * The start use case of a feed presenter: marks the data source as loading (see
 * RefreshStateAction).
 */
public class ViewStyle2 extends RefreshStateAction {

    public ViewStyle2(LoadingCallback stateManager, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(stateManager, subscribeScheduler, observeScheduler);
    }
}
