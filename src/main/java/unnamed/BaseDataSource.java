package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the sources that load pages of cards into one list, which their results share. The
 * load callbacks go to a LoadingCounter, as for BaseCardListManager.
 */
public abstract class BaseDataSource extends BasePresenter3 implements ResponseSource {
    protected final List<NewsItem> cards = new ArrayList<>();
    protected final CardFinder finder;

    protected BaseDataSource(CardFinder finder) {
        this.presenter = new LoadingCounter();
        this.finder = finder;
    }

    public boolean hasItems() {
        return !cards.isEmpty();
    }
}
