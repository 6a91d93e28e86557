package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.R;

/**
 * The video tab: the channels of the video group, without the top bar. (VideoChannelFragment is
 * the feed of one video channel inside such a page.)
 */
public class VideoChannelFragment2 extends ChannelNaviFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = createRootView(inflater, container, R.layout.app_group_common_fragment);
        initViews((FrameLayout) mainView, ShortVideoChannelFragment.NO_TOP_BAR);
        return mainView;
    }

    public void setGroup(String groupId, String groupFromId) {
        setGroupArguments(groupId, groupFromId);
    }

    @Override
    public boolean canHandleGroup(ChannelGroup2 group) {
        return group != null && (TextUtils.equals(group.id, groupId) || TextUtils.equals(group.fromId, groupFromId));
    }

    @Override
    protected String getChannelTag() {
        return "VideoChannelFragment2";
    }

    /**
     * Tapping the shown video tab again refreshes the channel on screen.
     */
    public void onTabReselected() {
        refreshCurrentChannel();
    }
}
