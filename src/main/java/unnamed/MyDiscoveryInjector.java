/*
 * Single injection entry point; MyDiscoveryComponent implements it to fill a MyDiscoveryFragment.
 */
package unnamed;

public interface MyDiscoveryInjector {

    public void injectFragment(MyDiscoveryFragment fragment);


}
