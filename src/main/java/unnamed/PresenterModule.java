/*
 * Builds the following-list pieces: two loaders over a FollowingListDataSource, the
 * RefreshPresenter that combines them, a FollowingListUseCase, and a FollowingUseCase over a
 * RelationDataSource. Each method constructs a new object per call. ControllerFactory,
 * FeedPresenterFactory, ListInteractorFactory, ListPresenterFactory and
 * ListRefreshPresenterFactory call these methods with provider-resolved arguments.
 */
package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.Scheduler;

public class PresenterModule {

	public RefreshPresenter<FeedItem2, TimelineParam, FollowingListResult> createRefreshPresenter(
			TransformedSearchLoader<FeedItem2, TimelineParam, FollowingListResult> interactor,
			TransformedRequestLoader<FeedItem2, TimelineParam, FollowingListResult> presenter) {
		// The interactor and presenter fill the second and third constructor slots, and null is
		// passed in the first and fourth.
		return new RefreshPresenter<>(null, interactor, presenter, null);
	}

	public TransformedSearchLoader<FeedItem2, TimelineParam, FollowingListResult> createListInteractor(
			FollowingListDataSource model, Scheduler ioScheduler,
			Scheduler mainScheduler) {

		// The three arguments are passed through in the order they are received.
		return new TransformedSearchLoader<>(model, ioScheduler, mainScheduler);
	}

	public TransformedRequestLoader<FeedItem2, TimelineParam, FollowingListResult> createListPresenter(
			FollowingListDataSource model,
			Scheduler ioScheduler,
			Scheduler mainScheduler) {
		return new TransformedRequestLoader<>(model, ioScheduler, mainScheduler);
	}

	public FollowingListUseCase createController(FollowingListDataSource model,
	                                             Scheduler ioScheduler,
	                                             Scheduler mainScheduler) {
		return new FollowingListUseCase(model, ioScheduler, mainScheduler);
	}

	public FollowingUseCase createFeedPresenter(
			RelationDataSource model, Scheduler ioScheduler,
			Scheduler mainThreadScheduler, ContextualRequest config) {
		FollowingUseCase follow = new FollowingUseCase(model, ioScheduler, mainThreadScheduler);
		// The transformer is set before the use case is returned, so callers never get one without
		// it. Reading config.name requires a non-null config.
		follow.setTransformer(new CachedListTransformer(config.name));
		return follow;
	}
}
