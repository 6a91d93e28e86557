package unnamed;

/**
 * Told by RefreshLayout when the list is pulled up to load more.
 */
public interface RefreshEventListener {
    void onLoadMore();
}
