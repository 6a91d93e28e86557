package unnamed;

/**
 * The video tab: the channels of the video group, without the top bar. (VideoChannelFragment is
 * the feed of one video channel inside such a page.)
 */
public class VideoChannelFragment2 extends GroupTabsFragment {

    /**
     * Tapping the shown video tab again refreshes the channel on screen.
     */
    public void onTabReselected() {
        refreshCurrentChannel();
    }
}
