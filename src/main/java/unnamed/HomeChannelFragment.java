package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.TopInfoBar;

/**
 * The home tab: the channel tabs of the home group over their feeds.
 */
public class HomeChannelFragment extends GroupTabsFragment {

    /** The home page's top bar: the logo and the search box. */
    private static final TopInfoBar.TopInfoStyle HOME_STYLE = plainTopBar(true);

    @Override
    protected TopInfoBar.TopInfoStyle getTopInfoStyle() {
        return HOME_STYLE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = super.onCreateView(inflater, container, savedInstanceState);
        // The button beside the tabs opens the editor of the home group's channels.
        mainView.findViewById(R.id.imv_channel_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelEdit(v);
            }
        });
        return mainView;
    }

    public String getCurrentChannelId() {
        Channel channel = getCurrentChannel();
        return channel == null ? null : channel.channelId;
    }

    /**
     * Tapping the shown home tab again refreshes the channel on screen.
     */
    public void onTabReselected() {
        refreshCurrentChannel();
    }

    /**
     * Moves to the first channel of the home group.
     */
    public void jumpToTargetChannel() {
        showDefaultTab();
    }

    /**
     * In the home group ("g181") the we-media channel is shown when there is one.
     */
    public void showYidianhaoTab() {
        if (channelPager == null || channelAdapter == null) {
            return;
        }
        for (int i = 0; i < channelAdapter.getCount(); i++) {
            if (Channel.isMediaChannel(channelAdapter.getChannel(i))) {
                channelPager.setCurrentItem(i);
                return;
            }
        }
    }

    public void showDefaultTab() {
        if (channelPager != null && channelAdapter != null && channelAdapter.getCount() > 0) {
            channelPager.setCurrentItem(0);
        }
    }
}
