package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last discovery list fetched from the network for the life of the process, so the page
 * can show it before the next fetch.
 */
public class DiscoverNewsCache {
    private static final DiscoverNewsCache instance = new DiscoverNewsCache();
    private List<NewsItem> newsList = new ArrayList<>();

    public static DiscoverNewsCache getInstance() {
        return instance;
    }

    public synchronized void saveNewsList(List<NewsItem> items) {
        newsList = new ArrayList<>(items);
    }

    /**
     * A copy, empty until a list is saved.
     */
    public synchronized List<NewsItem> getNewsList() {
        return new ArrayList<>(newsList);
    }
}
