/*
 * Callbacks for a refresh starting and for it ending.
 */
package unnamed;

public interface RefreshListener {
    void onRefresh();
    void onRefreshEnd();
}
