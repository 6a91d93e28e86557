package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the sources that load pages of feed items into one list, which their results share.
 */
public abstract class BaseDataSource implements ResponseSource {
    protected final List<FeedItem> cards = new ArrayList<>();
    protected final CardFinder finder;

    protected BaseDataSource(CardFinder finder) {
        this.finder = finder;
    }

    public boolean hasItems() {
        return !cards.isEmpty();
    }
}
