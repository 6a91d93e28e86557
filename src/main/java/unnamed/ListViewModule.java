/*
 * Supplies list building blocks. Two nested modules each give a layout manager, linear or grid,
 * with a matching item decoration. The outer class builds three RelationDataSource use cases and
 * attaches a FollowTransformer or RefreshTransformer to two of them. The nested-module factories
 * and the ItemInteractor, ItemPresenter and ItemController factories call these methods.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.reactivex.Scheduler;

import javax.annotation.Nullable;

public class ListViewModule {

	public static class LinearLayoutModule {
		public RecyclerView.LayoutManager createLinearLayoutManager(Context context) {
			return new LinearLayoutManager(context);
		}

		@Nullable
		public RecyclerView.ItemDecoration createNullItemDecoration() {
			// Always null; the @Nullable mark lets NullableItemDecorationFactory return it without
			// a null check.
			return null;
		}
	}
	
	public static class GridLayoutModule {
		public RecyclerView.LayoutManager createGridLayoutManager(Context context) {
			// The second argument is the span count, so items lay out in three columns.
			return new GridLayoutManager(context, 3);
		}

		public RecyclerView.ItemDecoration createGridItemDecoration() {
			return new GridSpacingItemDecoration(3, 3, 3);
		}
	}

	public UpdateUserInfoUseCase createItemInteractor(RelationDataSource listModel,
											   Scheduler ioScheduler,
											   Scheduler mainScheduler) {
		return new UpdateUserInfoUseCase(listModel, ioScheduler, mainScheduler);
	}

	public FriendsUseCase createItemPresenter(RelationDataSource listModel,
									   Scheduler ioScheduler,
									   Scheduler mainScheduler) {
		FriendsUseCase presenter = new FriendsUseCase(listModel, ioScheduler, mainScheduler);
		presenter.setTransformer(new FollowTransformer());
		return presenter;
	}

	public FansUseCase createItemController(RelationDataSource listModel,
									   Scheduler ioScheduler,
									   Scheduler mainScheduler) {
		FansUseCase controller = new FansUseCase(listModel, ioScheduler, mainScheduler);
		controller.setTransformer(new RefreshTransformer());
		return controller;
	}
}
