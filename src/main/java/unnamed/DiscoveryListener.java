/*
 * Callback that takes a ThemeDiscoverListFragment through its one onEvent method.
 */
package unnamed;

public interface DiscoveryListener {
	void onEvent(ThemeDiscoverListFragment fragment);
}
