/*
 * Theme channel fragment. It injects through the header injector, hands the theme presenter a
 * stored update listener, and ties the refresh view's enable, pull and load-more switches to an
 * app bar's scroll offset. setListener must be called before onCreateView for the presenter to
 * receive the listener.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter;

public class ThemeChannelFragment extends NormalChannelFragmentBase implements IThemeChannelPresenter.ThemeChannelCallback {
    private IThemeChannelPresenter.UpdateListener themeCallback;
    private AppBarLayout appBarLayout;

    public static ThemeChannelFragment newInstance(ChannelData channel) {
        ThemeChannelFragment fragment = new ThemeChannelFragment();

        fragment.setArguments(createArguments(channel));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast and setter below need presenter, which this injection has just set. The
        // listener passed is the one stored at this moment.
        DataManager.getInstance().getHeaderInjector(new ChannelModule(getContext(), tryUnloadData())).inject(this);
        ((ThemeChannelPresenter)presenter).setUpdateListener(themeCallback);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Only stores the listener. It reaches the presenter when onCreateView runs after this call.
     */
    public void setListener(IThemeChannelPresenter.UpdateListener listener) {
        themeCallback = listener;
    }

    /**
     * Enables refresh or load more only while the app bar is fully expanded or fully collapsed.
     */
    public void bindAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
        this.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Offset 0 is fully expanded, and minus the total range is fully collapsed. With a
                // range of 200, -200 enables the layout and load more, 0 takes the next branch,
                // and -80 disables everything. If the range is 0, offset 0 matches here first, so
                // the pull branch is skipped.
                if (offset == -appBarLayout.getTotalScrollRange()) {
                    refreshView.setAllowLoadMore(isLoadMoreEnabled());
                    refreshView.setEnableRefreshLayout(true);
                } else if (offset == 0) {
                    // isPullToRefreshEnabled returns false below, so full expansion re-enables
                    // only the layout.
                    refreshView.setAllowPullToRefresh(isPullToRefreshEnabled());
                    refreshView.setEnableRefreshLayout(true);
                } else {
                    refreshView.setEnableRefreshLayout(false);
                    refreshView.setAllowLoadMore(false);
                    refreshView.setAllowPullToRefresh(false);
                }
            }
        });
    }

    /**
     * Pull to refresh stays off, which also holds at full expansion in bindAppBarLayout.
     */
    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }
}
