package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

/**
 * Scroll settings of a news list: whether image loading waits while the list scrolls or flings.
 * The list and recycler scroll listeners forward their events here.
 */
public class NewsListConfig {
    private final NetworkStats networkStats;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private boolean paused;

    public NewsListConfig(NetworkStats networkStats, boolean pauseOnScroll, boolean pauseOnFling) {
        this.networkStats = networkStats;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        paused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ? pauseOnScroll
                : scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING && pauseOnFling;
    }

    public void onScrolled(RecyclerView view, int dx, int dy) {
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        paused = scrollState == RecyclerView.SCROLL_STATE_DRAGGING ? pauseOnScroll
                : scrollState == RecyclerView.SCROLL_STATE_SETTLING && pauseOnFling;
    }
}
