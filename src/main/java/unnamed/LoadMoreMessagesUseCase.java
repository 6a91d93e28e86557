package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class LoadMoreMessagesUseCase extends RxUseCase<MessageRequestValues, MessageListResult> {
    private MessageDataSource repository;

    public LoadMoreMessagesUseCase(Scheduler eventScheduler, Scheduler callBackScheduler, MessageDataSource repository) {
        super(eventScheduler, callBackScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<MessageListResult> buildObservable(MessageRequestValues requestValue) {
        return repository.loadMore();
    }
}
