package unnamed;

import java.util.List;

/**
 * The popular news last saved, and whether the popular channel has yet to show them.
 */
public class PopularChannelState {
    private static final PopularChannelState instance = new PopularChannelState();

    public List<NewsItem> items;
    public boolean pendingUpdate;

    public static PopularChannelState getInstance() {
        return instance;
    }
}
