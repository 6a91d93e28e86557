/*
 * Local channel fragment. On view creation, it injects itself through the channel injector,
 * attaches itself as the local presenter's view, and only then lets the base class create the
 * view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.INormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter;

public class LocalChannelFragment extends NormalChannelFragmentBase implements INormalChannelPresenter.NormalChannelView {
    public static LocalChannelFragment newInstance(ChannelData channel) {
        LocalChannelFragment fragment = new LocalChannelFragment();

        fragment.setArguments(createArguments(channel));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter cast below relies on this injection having just set presenter. The view is
        // attached before super.onCreateView runs.
        DataManager.getInstance().getChannelInjector(new ChannelModule(getContext(), tryUnloadData())).inject(this);
        ((LocalChannelPresenter)presenter).setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
