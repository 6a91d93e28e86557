/*
 * Theme version of the KuaiShou channel fragment. It injects a theme presenter, gives that
 * presenter this fragment as its view along with a stored update listener, and ties the refresh
 * view's switches to an app bar's scroll offset. setListener has to run before injectDependencies
 * for the presenter to receive the listener.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;

public class KuaishouThemeChannelFragment extends KuaiShouChannelFragment implements IThemeChannelPresenter.ThemeChannelCallback {
    private IThemeChannelPresenter.UpdateListener themeCallback;
    private AppBarLayout appBarLayout;

    public static KuaishouThemeChannelFragment newInstance(ChannelData channel) {
        KuaishouThemeChannelFragment fragment = new KuaishouThemeChannelFragment();
        fragment.setArguments(createArguments(channel));
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        // This injection fills presenter, so the cast and both setter calls below depend on it
        // coming first.
        DataManager.getInstance().getKuaishouThemeChannelComponent(new ChannelModule(getContext(), tryUnloadData())).inject(this);
        ((KuaishouThemeChannelPresenter) presenter).setView((IChannelPresenter.ChannelView) this);
        ((KuaishouThemeChannelPresenter) presenter).setUpdateListener(themeCallback);
    }

    /**
     * Overridden with an empty body, so this fragment does no record-video button setup.
     */
    @Override
    protected void setupRecordVideoButton(View view) {
    }

    /**
     * Enables refresh or load more only while the app bar is fully expanded or fully collapsed.
     */
    public void bindAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;

        this.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // An offset of 0 means fully expanded, and minus the total range means fully
                // collapsed. With a range of 300, -300 takes this branch, 0 takes the next, and
                // -150 turns all three switches off. With a range of 0, offset 0 lands here, so
                // the pull branch is never reached.
                if (offset == -appBarLayout.getTotalScrollRange()) {
                    refreshView.setAllowLoadMore(isLoadMoreEnabled());
                    refreshView.setEnableRefreshLayout(true);
                } else if (offset == 0) {
                    // isPullToRefreshEnabled returns false in this class, so at full expansion
                    // only the layout itself is re-enabled.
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

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    /**
     * Only stores the listener. It reaches the presenter when injectDependencies runs after this
     * call.
     */
    public void setListener(IThemeChannelPresenter.UpdateListener listener) {
        themeCallback = listener;
    }
}
