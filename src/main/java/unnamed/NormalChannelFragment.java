/*
 * Builds a plain channel fragment whose presenter is injected from DataManager's normal channel
 * component. onCreateView injects using a ChannelModule made from the fragment context and its
 * argument ChannelData. It then binds this view to the presenter, and only after that lets
 * BaseChannelFragment build the view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.INormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter;

public class NormalChannelFragment extends BaseChannelFragment implements INormalChannelPresenter.NormalChannelView {

    public static NormalChannelFragment newInstance(ChannelData cuv) {
        NormalChannelFragment channelFragment = new NormalChannelFragment();
        Bundle arguments = NormalChannelFragment.createArguments(cuv);
        channelFragment.setArguments(arguments);
        return channelFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This class extends BaseChannelFragment directly, so it injects and binds the view itself
        // before calling super.
        DataManager.getInstance().getNormalChannelComponent(
                new ChannelModule(getContext(), tryUnloadData())).inject(this);
        ((NormalChannelPresenter) presenter).setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
