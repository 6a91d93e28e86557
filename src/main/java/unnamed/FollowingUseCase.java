/*
 * Builds the stream for a user's following list from RelationDataSource.fetchFollowing, with the
 * id taken from UserIdParam; an optional transformer set after construction is composed onto it,
 * and the schedulers go to LifecycleUseCase.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.List;

public class FollowingUseCase extends LifecycleUseCase<UserIdParam, List<ChannelSummary>> {
    private RelationDataSource repository;
    private ObservableTransformer<List<ChannelSummary>, List<ChannelSummary>> transformer;

    public FollowingUseCase(RelationDataSource repository,
                            Scheduler globalScheduler,
                            Scheduler uiScheduler) {
        super(globalScheduler, uiScheduler);
        Preconditions3.checkNotNull(repository);
        this.repository = repository;
    }

    /**
     * Read on each buildObservable call, so a change affects only streams built afterwards; null
     * leaves the raw fetch.
     */
    public void setTransformer(ObservableTransformer<List<ChannelSummary>, List<ChannelSummary>> transformer) {
        this.transformer = transformer;
    }

    @Override
    public Observable<List<ChannelSummary>> buildObservable(UserIdParam param) {
        return transformer != null ? repository.fetchFollowing(param.userId).compose(transformer) : repository.fetchFollowing(param.userId);
    }
}
