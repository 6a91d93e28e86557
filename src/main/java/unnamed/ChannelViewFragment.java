package unnamed;

/**
 * A channel tab's page that the channel pager keeps in its cache and hands back by position.
 */
public interface ChannelViewFragment {
}
