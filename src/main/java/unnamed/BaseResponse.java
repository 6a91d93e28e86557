package unnamed;

/**
 * A loaded page that is handed back to its ResponseSource as the request for the next load
 * (CardInfo for a channel, FeedPage for a card list).
 */
public class BaseResponse extends SearchRequest2 {
}
