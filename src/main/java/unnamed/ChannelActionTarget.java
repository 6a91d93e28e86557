package unnamed;

/**
 * An item that channel click listeners (ClickListener) act on.
 */
public interface ChannelActionTarget {
}
