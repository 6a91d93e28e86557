package unnamed;

/**
 * The card finder a data source is built with, under the name the push history modules use.
 */
public class ChannelOptions extends CardFinder {
}
