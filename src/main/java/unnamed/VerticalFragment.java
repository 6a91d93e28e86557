/*
 * Fragment that shows one vertical list described by a VerticalData. newInstance stores the data
 * in the arguments, and onCreateView reads it back, builds a VerticalComponent around a
 * VerticalModule and injects the presenter, list view and adapter. It then makes itself the
 * presenter's owner and only after that calls the base class, and the create* overrides hand the
 * injected objects to BaseRefreshFragment.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class VerticalFragment extends BaseRefreshFragment {

    /**
     * Package-private so VerticalFragment_MembersInjector can set it; it is null until
     * onCreateView runs the injection.
     */
    VerticalPresenter presenter;

    ScrollableView refreshHelper;

    ChannelView listAdapter;

    public static VerticalFragment newInstance(VerticalData verticalData) {
        VerticalFragment verticalFragment = new VerticalFragment();
        Bundle args = new Bundle();
        args.putSerializable("vertical_data", verticalData);
        verticalFragment.setArguments(args);
        return verticalFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        VerticalData verticalData = tryLoadData();
        // getContext is null while the fragment is detached, and ContextFactory4 would then throw
        // when the context is first requested.
        VerticalModule module = new VerticalModule(getContext(), verticalData);
        VerticalComponent.builder()
                .module(module)
                .build()
                .injectVerticalFragment(this);

        presenter.setOwner(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter createPagePresenter() {
        return presenter;
    }

    @Override
    protected void reloadData() {
        // Reloading goes through the presenter's reload method rather than a first-page load.
        presenter.reload();
    }

    @Override
    public ViewPage createRefreshList() {
        return refreshHelper;
    }

    @Override
    public ItemCollection createAdapter() {
        return listAdapter;
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Pull-to-refresh and load-more are both turned off for this list.
        return false;
    }

    /**
     * try load data from params
     */
    private VerticalData tryLoadData() {
        // Throws NullPointerException if the fragment has no arguments; a missing key yields null,
        // which then fails in VerticalDataFactory.
        return (VerticalData) getArguments().getSerializable("vertical_data");
    }
}
