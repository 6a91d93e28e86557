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
 * The channels of one group as swipeable tabs over their feeds, without the top bar unless a
 * subclass shows it. The channel tag is the class's simple name.
 */
public abstract class GroupTabsFragment extends ChannelNaviFragment {

    /** A tab page without the top bar. */
    static final TopInfoBar.TopInfoStyle NO_TOP_BAR = plainTopBar(false);

    /**
     * A top bar with no background of its own, no scan, no custom colour and no profile icon.
     * When shown it has the logo and the search box.
     */
    static TopInfoBar.TopInfoStyle plainTopBar(final boolean shown) {
        return new TopInfoBar.TopInfoStyle() {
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
                return shown;
            }

            @Override
            public boolean showsLogo() {
                return shown;
            }

            @Override
            public boolean showsSearchBox() {
                return shown;
            }
        };
    }

    protected TopInfoBar.TopInfoStyle getTopInfoStyle() {
        return NO_TOP_BAR;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = createRootView(inflater, container, R.layout.app_group_common_fragment);
        initViews((FrameLayout) mainView, getTopInfoStyle());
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
        return getClass().getSimpleName();
    }
}
