package unnamed;

/**
 * A channel list whose items can be read by position, as the channel presenter does to report
 * exposure.
 */
public interface ChannelAdapter {
    /**
     * The number of items held, the position just past the last one.
     */
    int getListPosition();

    Object getListItem(int position);

    /** Hands the adapter the list view that shows it (NewsRecyclerViewV2.setNewsAdapter). */
    void addScrollListener(ScrollableView view);
}
