package unnamed;

/**
 * Cached list data the news list should show in place of its items.
 */
public class NewsListUpdateEvent extends NewsListEvent {
    public NewsListUpdateEvent(String data) {
        super(data);
    }
}
