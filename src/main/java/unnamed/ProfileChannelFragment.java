package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.R;

/**
 * The channels of a group shown inside a profile page, as swipeable tabs without the top bar. It
 * leaves the traced page to the profile page that hosts it.
 */
public class ProfileChannelFragment extends ChannelNaviFragment {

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
        return "ProfileChannelFragment";
    }
}
