/*
 * Declares the single injection entry point for a SingleNormalChannelFragment instance.
 */
package unnamed;

public interface PageInjector {
    void inject(SingleNormalChannelFragment singleNormalChannelFragment);
}
