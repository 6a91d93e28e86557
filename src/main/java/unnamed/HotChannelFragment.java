package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

@NBSInstrumented
public class HotChannelFragment extends BaseChannelFragment implements View.OnClickListener {
    private LikePopularBubble likePopularBubble;
    private View likePopularButton;
    private HotChannelPresenter.RefreshCallback presenterListener;
    private HotChannelPresenter presenter4;

    /**
     * Arguments come from BaseChannelFragment.createArguments, so the base class can read the
     * channel data back.
     */
    public static Fragment newInstance(ChannelData channelData) {
        Fragment fragment = new HotChannelFragment();
        fragment.setArguments(BaseChannelFragment.createArguments(channelData));
        return fragment;
    }



    /**
     * Order matters: DataManager's listener must place a HotChannelPresenter in this.presenter
     * before the cast, and the views can only be found after super inflates the layout.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The module gets the context and the result of tryUnloadData.
        ChannelModule channelModule = new ChannelModule(getContext(),tryUnloadData());
        // onFragment is expected to assign this.presenter; the cast on the next line requires that
        // it is a HotChannelPresenter.
        DataManager.getInstance().getHotChannelListener(channelModule).onFragment(this);
        presenter4 = (HotChannelPresenter) this.presenter;
        presenter4.setView(this);
        // presenterListener is null unless setPresenterListener was called before onCreateView.
        presenter4.setRefreshCallback(presenterListener);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        likePopularBubble = (LikePopularBubble) view.findViewById(R.id.like_popular);
        // Both views come from the layout returned by getLayoutResId, which super inflates.
        likePopularButton = view.findViewById(R.id.like_popular_button);
        likePopularButton.setOnClickListener(this);
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_hot_channel_fragment;
    }

    @Override
    public IRefreshFooterPresenter.IView createRefreshFooter() {
        IRefreshFooterPresenter.IView footer = super.createRefreshFooter();
        if (footer != null) {
            // The tip is set only when the superclass created a footer.
            footer.setFooterTip(R.string.list_load_editor_topic);
        }
        return footer;
    }


    @Override
    public void onClick(View v) {
        // The trace engine calls bracket the whole handler, so the exit call must stay last.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.like_popular_button: {
                // Launching is delegated to the presenter with the hosting activity.
                presenter4.launchChannel(getActivity());
                break;
            }
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Read only in onCreateView, so later calls do not reach an existing presenter.
     */
    public void setPresenterListener(HotChannelPresenter.RefreshCallback presenterListener) {
        this.presenterListener = presenterListener;
    }

    /**
     * These show methods use views found in onCreateView and must not be called before it runs.
     */
    public void showBubbleMessage(String sum,  String msg,  int delay,
                                  boolean savedToDB){
        // The two middle arguments of show are always null here.
        likePopularBubble.show(sum,  msg,  null,  null,  delay,
                savedToDB);
    }

    public void showBubbleCount(int likePopularCardCount,  boolean savedToDB){
        likePopularBubble.handleChannelChange(likePopularCardCount,savedToDB);
    }

    public void showLikeButton() {
        likePopularButton.setVisibility(View.VISIBLE);
    }
}
