/*
 * Declares the single injection entry point for a VideoChannelFragment instance.
 */
package unnamed;

public interface UnCertainLocalFragmentInjector {
    void inject(VideoChannelFragment videoChannelFragment);
}
