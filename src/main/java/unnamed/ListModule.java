/*
 * Builds relation use cases from a data source and two schedulers, always with the io scheduler
 * before the main one. createItemInteractor, createItemPresenter and createItemController build
 * the same objects as their namesakes in ListViewModule, including the FollowTransformer and
 * RefreshTransformer those attach. The remaining methods only construct the use case and call no
 * setter.
 */
package unnamed;

import io.reactivex.Scheduler;

public class ListModule {

	public UpdateUserInfoUseCase createItemInteractor(RelationDataSource listModel,
											   Scheduler ioScheduler,
											   Scheduler mainScheduler) {
		return new UpdateUserInfoUseCase(listModel, ioScheduler, mainScheduler);
	}

	public FriendsUseCase createItemPresenter(RelationDataSource listModel,
									   Scheduler ioScheduler,
									   Scheduler mainScheduler) {
		FriendsUseCase presenter = new FriendsUseCase(listModel, ioScheduler, mainScheduler);
		// The transformer is set before returning, so callers never receive a FriendsUseCase from
		// this method without a FollowTransformer.
		presenter.setTransformer(new FollowTransformer());
		return presenter;
	}

	public FansUseCase createItemController(RelationDataSource listModel,
									   Scheduler ioScheduler,
									   Scheduler mainScheduler) {
		FansUseCase controller = new FansUseCase(listModel, ioScheduler, mainScheduler);
		// Set before the controller is returned; each call attaches its own new
		// RefreshTransformer.
		controller.setTransformer(new RefreshTransformer());
		return controller;
	}

	public IsFollowingUseCase createItemViewModel(RelationDataSource model,
	                                             Scheduler ioScheduler, Scheduler mainScheduler) {
		return new IsFollowingUseCase(model, ioScheduler, mainScheduler);
	}

	public IsUserFollowedUseCase createListPresenter(RelationDataSource repository, Scheduler ioScheduler,
											   Scheduler mainScheduler) {
		return new IsUserFollowedUseCase(repository, ioScheduler,mainScheduler);
	}

	public IsUserBlockedUseCase createDetailController(RelationDataSource repository, Scheduler ioScheduler,
												Scheduler mainScheduler) {
		return new IsUserBlockedUseCase(repository, ioScheduler,mainScheduler);
	}

	/**
	 * Only this method takes a NewsListDataSource instead of a RelationDataSource.
	 */
	public FetchUserInfoUseCase createDetailInteractor(NewsListDataSource dataSource, Scheduler ioScheduler,
												Scheduler mainScheduler) {
		return new FetchUserInfoUseCase(dataSource, ioScheduler, mainScheduler);
	}
}
