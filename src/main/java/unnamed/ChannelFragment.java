/*
 * Fragment for the popular channel. While its view is created, a component built from the channel
 * data injects into the fragment, the presenter gets this fragment as its view, and in silent mode
 * a scroll listener is added before the base class builds the view. That listener auto-plays the
 * first live video card that is mostly on screen once scrolling stops.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseCardView;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.AdHeaderRefreshHeaderWithImage;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

public class ChannelFragment extends BaseChannelFragment {

    public static Fragment newInstance(ChannelData channel) {
        ChannelFragment channelFragment = new ChannelFragment();
        channelFragment.setArguments(createArguments(channel));
        return channelFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The component is built and injects into this fragment before presenter and viewPresenter
        // are read on the next lines; super is called last so the base class builds the view with
        // them in place.
        ChannelModule requestParams = new ChannelModule(getContext(), tryUnloadData());
        DataManager.getInstance().getPopularChannelComponent(requestParams).inject(this);
        ((PopularChannelPresenter) presenter).setView(this);
        attachScrollListener(viewPresenter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshHeaderPresenter.IView createRefreshHeader() {
        // The header's timer is built from the same channel data as the injected module.
        return AdHeaderRefreshHeaderWithImage.createAdHeader(getContext(), ItemListTimer.create(tryUnloadData()));
    }

    private void attachScrollListener(ScrollableView scrollableView) {
        // When scrolling stops, auto-plays the first live video card that is at least half visible
        if (AppSettings.getInstance().isSilent()) {
            scrollableView.addOnScrollListener(new ScrollableView.OnScrollListener() {
                @Override
                public void onScrolled(ScrollableView view, int dx, int dy, int leftSpace, int rightSpace, int totalSpace) {

                }

                @Override
                public void onScrollStateChanged(ScrollableView view, int newState) {
                    // Only acts when the new state is 0; any other state change is ignored.
                    if (newState == 0) {
                        for (int i = 0; i < view.getChildCount(); i++) {
                            View childAt = view.getChildAt(i);
                            if (childAt instanceof VideoLiveBaseCardView) {
                                int offsetY = 0;
                                // offsetY 0 stands for the list top, and a card qualifies when
                                // less than half of it is cut off at either edge. For a card 400
                                // high, a top of -150 passes (150 < 200). A bottom of 1100 in a
                                // 900-high list fails (200 is not < 200).
                                boolean canPlay = (offsetY - childAt.getTop() < childAt.getHeight() / 2)
                                        && (childAt.getBottom() - scrollableView.getView().getHeight() < childAt.getHeight() / 2);
                                if (canPlay) {
                                    ((VideoLiveBaseCardView) childAt).tryAutoPlay();
                                    // Stops at the first qualifying card in child order, so only
                                    // one card starts playing.
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

}
