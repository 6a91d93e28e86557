/*
 * Adapts the repository's getUnreadCount stream to RxUseCase. Its result carries only count and
 * tips, built by MessageListResult.ofTips, and the request value is unused.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class UnreadCountUseCase extends RxUseCase<SimpleBuilder, MessageListResult> {
    private MessageDataSource repository;

    public UnreadCountUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler, MessageDataSource repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<MessageListResult> buildObservable(SimpleBuilder requestValue) {
        return repository.getUnreadCount();
    }
}
