package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.TopInfoBar;

/**
 * The short video tab: the channels of the short video group, without the top bar.
 */
public class ShortVideoChannelFragment extends ChannelNaviFragment {

    /** A tab page without the top bar. */
    static final TopInfoBar.TopInfoStyle NO_TOP_BAR = new TopInfoBar.TopInfoStyle() {
        @Override
        public Drawable getBackground() {
            return null;
        }

        @Override
        public boolean isScanVisible() {
            return false;
        }

        @Override
        public boolean usesCustomColor() {
            return false;
        }

        @Override
        public boolean showsAtProfile() {
            return false;
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public boolean showsLogo() {
            return false;
        }

        @Override
        public boolean showsSearchBox() {
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = createRootView(inflater, container, R.layout.app_group_common_fragment);
        initViews((FrameLayout) mainView, NO_TOP_BAR);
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
        return "ShortVideoChannelFragment";
    }

    /**
     * Tapping the shown short video tab again refreshes the channel on screen.
     */
    public void onTabReselected() {
        refreshCurrentChannel();
    }
}
