/*
 * Declares a single injection method whose target is a ProfileFeedFragment.
 */
package unnamed;

public interface ViewInjector {

    void inject(ProfileFeedFragment fragment);
}
