/*
 * Video channel fragment built on NormalChannelFragmentBase: it injects its dependencies through
 * the video channel component, hands itself to the presenter as view, then leaves view creation to
 * the base class.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelPresenter;

/**
 * 视频频道
 */
public class VideoChannelFragment extends NormalChannelFragmentBase{

    /**
     * Arguments come from the base class's createArguments, so the base reads them back the same
     * way.
     */
    public static VideoChannelFragment newInstance(ChannelData channelInfo) {
        VideoChannelFragment fragment = new VideoChannelFragment();
        fragment.setArguments(createArguments(channelInfo));
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must precede the cast and setView, and both must precede super.onCreateView;
        // the cast throws ClassCastException unless the injected presenter is a
        // VideoChannelPresenter.
        DataManager.getInstance().getVideoChannelComponent(new ChannelModule(getContext(), tryUnloadData())).inject(this);
        ((VideoChannelPresenter)presenter).setView(this);
        return super.onCreateView(inflater,container,savedInstanceState);
    }
}
