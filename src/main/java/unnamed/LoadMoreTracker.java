/*
 * Tracks list scrolling. It posts LoadMoreEvent(1) once the position passes the last index
 * recorded at position 0, and LoadMoreEvent(2) when the position comes back to 1 or less.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import org.greenrobot.eventbus.EventBus;

public class LoadMoreTracker extends RxUseCase {
    private boolean loadMoreShown = false;
    private int lastPosition;

    public LoadMoreTracker(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * Example: (0, 10) sets lastPosition to 9, (10, 10) then posts 1, and (1, 10) posts 2. A
     * lastPosition of 0 blocks the show event.
     */
    public void onPositionChanged(int currentPosition, int size) {
        if (currentPosition == 0) {
            lastPosition = size - 1;
        }
        if (currentPosition <= 1 && loadMoreShown) {
            loadMoreShown = false;
            LoadMoreEvent loadMoreEvent = new LoadMoreEvent(2);
            EventBus.getDefault().post(loadMoreEvent);
        }
        if (!loadMoreShown && lastPosition != 0 && currentPosition > lastPosition) {
            loadMoreShown = true;
            LoadMoreEvent loadMoreEvent = new LoadMoreEvent(1);
            EventBus.getDefault().post(loadMoreEvent);
        }
    }

    @Override
    public Observable buildObservable(Object o) {
        return null;
    }
}
