/*
 * Hosts one profile feed list in a refreshable fragment. onCreate reads the arguments set by
 * newInstance, hands itself to DataManager through one of three calls chosen by feed type and sub
 * type, and registers on the EventBus. The overridden create methods supply the adapter, list,
 * page presenter and empty view from the public fields. Bus events and presenter callbacks are
 * forwarded to the adapter, which these paths cast to ProfileFeedAdapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.profile.IProfileFeedPresenter;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFeedFragment extends BaseRefreshFragment<FeedItem2> implements
		IProfileFeedPresenter.View2 {

	public IProfileFeedPresenter presenter;
	public ViewPage feedView;
	public ItemCollection feedAdapter;

	private IRefreshEmptyViewPresenter.EmptyView emptyView;

	/**
	 * onCreate reads these same three argument keys, so instances should come from this method.
	 */
	public static ProfileFeedFragment newInstance(String shareKey,
			int feedType, String myFeedSubType) {
		ProfileFeedFragment instance = new ProfileFeedFragment();
		final Bundle args = new Bundle();
		args.putString("utk", shareKey);
		args.putInt("feed_type", feedType);
		args.putString("my_feed_sub_type", myFeedSubType);
		instance.setArguments(args);
		return instance;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String shareKey = getArguments().getString("utk");
		int feedType = getArguments().getInt("feed_type");
		// Without a sub type argument the default is used, which is not "video" and so takes the
		// result callback path below.
		String myFeedSubType = getArguments().getString("my_feed_sub_type", "");

		ApplicationModule request = new ApplicationModule(shareKey,
				getActivity(), myFeedSubType);
		// feedType 0 splits on the video sub type; any other feed type goes through the view
		// injector.
		if (feedType == 0) {
			if("video".equals(myFeedSubType)){
				DataManager.getInstance().getItemSelectionListener(request).onSelected(this);
			}else{
				DataManager.getInstance().getResultCallback(request).onResult(this);
			}
		} else {
			DataManager.getInstance().getViewInjector(request).inject(this);
		}

		EventBus.getDefault().register(this);

		// The LoginEvent is posted only for feed type 1, after this fragment has registered on the
		// bus.
		if (feedType == 1) {
			EventBus.getDefault().post(new LoginEvent());
		}
	}

	@Override
	public void onDestroy() {
		// Unregistering balances the register call in onCreate; without it the bus would keep a
		// reference to a destroyed fragment.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * The casts require the injected adapter to be a ProfileFeedAdapter and feedView a
	 * RecyclerView; the RecyclerView is passed first because the adapter needs it to notify rows,
	 * then bindPresenter builds its action handler.
	 */
	@Override
	public ItemCollection<FeedItem2> createAdapter() {
		((ProfileFeedAdapter) feedAdapter)
				.updateLayoutManager((RecyclerView) feedView);
		((ProfileFeedAdapter) feedAdapter).bindPresenter(presenter);
		return feedAdapter;
	}

	@Override
	protected void reloadData() {
		presenter.refreshData();
	}

	@Override
	public IRefreshPagePresenter<FeedItem2> createPagePresenter() {
		// attachView runs before the presenter is handed back as the page presenter.
		presenter.attachView(this);
		return presenter;
	}

	@Override
	public ViewPage createRefreshList() {
		return feedView;
	}

	@Override
	public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
		emptyView = new EmptyRefreshView(getContext());
		emptyView.setErrorImg(R.drawable.empty_message);
		// Tapping the empty view retries through reloadData, which asks the presenter to refresh;
		// showError later replaces this listener.
		emptyView.getView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				reloadData();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		emptyView.setErrorStr(getResources().getString(
				R.string.profile_feed_empty_message));
		return emptyView;
	}

	@Override
	public boolean isPullToRefreshEnabled() {
		return false;
	}

	@Override
	protected void loadData() {
		super.loadData();
		Activity activity = getActivity();
		// The activity is told which fragment is current only when it is a ProfileFeedActivityV2
		// that is not finishing.
		if (activity instanceof ProfileFeedActivityV2 && !activity.isFinishing()) {
			((ProfileFeedActivityV2) activity).setCurrentFragment(this);
		}
	}

	@Override
	public void onDestroyView() {
		// Visible holders get onHide before the base class tears down the views.
		if (feedAdapter instanceof ProfileFeedAdapter) {
			((ProfileFeedAdapter) feedAdapter).unbindAll();
		}
		super.onDestroyView();
	}

	@Override
	public Context context() {
		return null;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(IBaseEvent event) {
		// The first four checks exclude each other; ProfileRefreshEvent is tested on its own after
		// them.
		if (event instanceof CommentLikeEvent) {
			CommentLikeEvent commentLikeEvent = (CommentLikeEvent) event;
			((ProfileFeedAdapter) feedAdapter).updateFollowState(
					commentLikeEvent.commentId, commentLikeEvent.isLike,
					commentLikeEvent.likeCount);
		} else if (event instanceof CommentCountEvent) {
			CommentCountEvent commentCountEvent = (CommentCountEvent) event;
			((ProfileFeedAdapter) feedAdapter).updateVideoProgress(commentCountEvent.getId(),
					commentCountEvent.getCount());
		} else if (event instanceof ArticleUpdateEvent) {
			ArticleUpdateEvent articleUpdateEvent = (ArticleUpdateEvent) event;
			((ProfileFeedAdapter) feedAdapter).updateUserInfo(articleUpdateEvent);
		}else if (event instanceof TextEvent) {
			TextEvent deleteFeedEvent = (TextEvent) event;
			((ProfileFeedAdapter) feedAdapter).removeItemById(deleteFeedEvent.getText());
		}
		
		if (event instanceof ProfileRefreshEvent) {
  		  ((ProfileFeedAdapter) feedAdapter).hasFooter();
		}

	}

	@Override
	public void showFriendsState(boolean visible) {
	  ((ProfileFeedAdapter) feedAdapter).setShowLoading(visible);
	}

	@Override
	public void showCount(int countNum) {
		// Example: 0 lets load-more follow isLoadMoreEnabled, 1 sets pull-to-refresh from
		// isPullToRefreshEnabled, which is false here, and any other value, negatives included,
		// turns refresh, load-more and pull-to-refresh off.
		if (countNum == 0) {
			refreshView.setAllowLoadMore(isLoadMoreEnabled());
			refreshView.setEnableRefreshLayout(true);
		} else if (countNum == 1){
			refreshView.setAllowPullToRefresh(isPullToRefreshEnabled());
			refreshView.setEnableRefreshLayout(true);
		} else {
			refreshView.setEnableRefreshLayout(false);
			refreshView.setAllowLoadMore(false);
			refreshView.setAllowPullToRefresh(false);
		}
	}

@Override
  public void showError() {
    // emptyView is assigned in createEmptyView, so this must run after it; the new listener only
    // records the click, so tapping no longer reloads.
    emptyView.setErrorImg(R.drawable.account_deleted);
    emptyView.setErrorStr(ResourceUtil.getString(R.string.profile_feed_account_delete));
    emptyView.getView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
      }
    });
  Activity activity = getActivity();
  // The follow button is disabled only on a ProfileFeedActivityV2 that is not finishing.
  if (activity instanceof ProfileFeedActivityV2 && !activity.isFinishing()) {
      ((ProfileFeedActivityV2) activity).disableFollowBtn();
    }
  }
	
}
