/*
 * Injects dependencies into a DiscoveryFragment through a single inject call.
 */
package unnamed;

public interface DiscoveryFragmentInjector {
	
	void inject(DiscoveryFragment discoveryFragment);
}
