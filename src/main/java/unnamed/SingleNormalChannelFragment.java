/*
 * Single normal channel fragment that injects through the page injector and attaches itself as the
 * presenter's view before the base class creates its view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelPresenter;

public class SingleNormalChannelFragment extends NormalChannelFragmentBase {
    public static SingleNormalChannelFragment newInstance(ChannelData channel) {
        SingleNormalChannelFragment fragment = new SingleNormalChannelFragment();

        fragment.setArguments(createArguments(channel));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // presenter is set by this injection, so the cast and setView below must follow it. The
        // cast fails if the injected presenter is not a SingleNormalChannelPresenter.
        DataManager.getInstance().getPageInjector(new ChannelModule(getContext(), tryUnloadData())).inject(this);
        ((SingleNormalChannelPresenter)presenter).setView((IChannelPresenter.ChannelView) this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
