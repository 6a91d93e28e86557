/*
 * Stock channel fragment that injects through the card injector before the base class creates its
 * view. It turns load more off by overriding isLoadMoreEnabled.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.INormalChannelPresenter;

public class StockChannelFragment extends NormalChannelFragmentBase implements INormalChannelPresenter.NormalChannelView {
    public static StockChannelFragment newInstance(ChannelData channel) {
        StockChannelFragment fragment = new StockChannelFragment();
        fragment.setArguments(createArguments(channel));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs first so the injected fields exist when super.onCreateView builds the
        // view.
        DataManager.getInstance().getCardInjector(new ChannelModule(getContext(), tryUnloadData())).inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Returns false unconditionally, so anything that consults it on this fragment keeps load more
     * disabled.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

}
