/*
 * Single normal channel fragment. It injects through the list injector, attaches itself as the
 * presenter's view, and uses an in-content footer for the list. Once the base view exists, it
 * passes a stored before-pull trigger to the refresh view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.INormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.RefreshView;

public class SingleNormalBeforePullChannelFragment extends NormalChannelFragmentBase
        implements INormalChannelPresenter.NormalChannelView {
    /**
     * Set through setBeforePullListener. Only the value present when onCreateView runs reaches the
     * refresh view.
     */
    private RefreshView.BeforePullTrigger beforePullAnimationListener;

    public static SingleNormalBeforePullChannelFragment newInstance(ChannelData channel) {
        SingleNormalBeforePullChannelFragment fragment = new SingleNormalBeforePullChannelFragment();

        fragment.setArguments(createArguments(channel));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DataManager.getInstance().getListInjector(new ChannelModule(getContext(), tryUnloadData())).inject(this);
        ((SingleNormalChannelPresenter) presenter).setView((IChannelPresenter.ChannelView) this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This happens after super.onCreateView and uses the field's current value. A later
        // setBeforePullListener call is not forwarded.
        refreshView.setBeforePullAnimationTriggerListener(beforePullAnimationListener);
        return view;
    }

    @Override
    public IRefreshFooterPresenter.IView createRefreshFooter() {
        // Replaces the base footer with the result of InContentFooter.builder().
        return InContentFooter.builder();
    }

    public void setBeforePullListener(RefreshView.BeforePullTrigger listener) {
        beforePullAnimationListener = listener;
    }
}
