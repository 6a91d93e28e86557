/*
 * Adapts the repository's loadMore stream to the RxUseCase base, which receives the two
 * schedulers. The request value is ignored, so execute can be given null, as the presenter does.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class LoadMoreMessagesUseCase extends RxUseCase<SimpleBuilder, MessageListResult> {
    private MessageDataSource repository;

    public LoadMoreMessagesUseCase(Scheduler eventScheduler, Scheduler callBackScheduler, MessageDataSource repository) {
        super(eventScheduler, callBackScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<MessageListResult> buildObservable(SimpleBuilder requestValue) {
        return repository.loadMore();
    }
}
