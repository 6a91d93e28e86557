package unnamed;

/**
 * The short video tab: the channels of the short video group, without the top bar.
 */
public class ShortVideoChannelFragment extends GroupTabsFragment {

    /**
     * Tapping the shown short video tab again refreshes the channel on screen.
     */
    public void onTabReselected() {
        refreshCurrentChannel();
    }
}
