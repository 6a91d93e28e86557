package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A channel list started (refreshing) or ended a pull-to-refresh.
 */
public class PullRefreshEvent implements IBaseEvent {
    private final RefreshState state;
    private final boolean refreshing;

    public PullRefreshEvent(RefreshState state, boolean refreshing) {
        this.state = state;
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
