/*
 * Feed channel fragment on NormalChannelFragmentBase. onCreateView injects its dependencies,
 * including emptyView, casts the base presenter to a WellatroHaoFeedPresenter and hands it this
 * fragment as view, then lets the base build the view. When the base asks for an empty view,
 * getChannelName wires emptyView so that a click calls releaseTasks on the feed presenter, and
 * sets its error text.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.IEmptyViewPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

/**
 * Feed channel whose empty state is the injected EmptyWellatroHaoChannelView, wired to
 * feedPresenter.
 */
public class WellatroHaoChannelFragment extends NormalChannelFragmentBase {


    /**
     * Every call goes through getChannelName, so each call wires a fresh click listener and error
     * text onto the same injected view.
     */
    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        return getChannelName();
    }

    /**
     * Arguments come from the base class's createArguments.
     */
    public static Fragment newInstance(ChannelData channelInfo) {
        WellatroHaoChannelFragment fragment = new WellatroHaoChannelFragment();
        fragment.setArguments(createArguments(channelInfo));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DataManager.getInstance().getNormalChannelFragmentInjector(new ChannelModule(getContext(), tryUnloadData())).inject(this);
        // Throws ClassCastException unless the injected presenter is a WellatroHaoFeedPresenter.
        // feedPresenter must be set before the empty-view listener can fire.
        feedPresenter = (WellatroHaoFeedPresenter) presenter;
        feedPresenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Package-private so WellatroHaoChannelFragment_MembersInjector can set it; it must be set
     * before getChannelName runs.
     */
    EmptyWellatroHaoChannelView emptyView;
    /**
     * Same object as the base presenter, held under its concrete type for the empty-view click.
     */
    private WellatroHaoFeedPresenter feedPresenter;


    /**
     * Needs emptyView to be injected; setOnClickListener replaces any earlier listener, so
     * repeated calls leave one listener.
     */
    public IEmptyViewPresenter.EmptyView getChannelName(){

        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                feedPresenter.releaseTasks();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The error text is read from resources, so the fragment must be attached when this runs.
        emptyView.setErrorStr(getResources().getString(R.string.empty_news_list));
        return emptyView;
    }



}
