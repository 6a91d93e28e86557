/*
 * Declares the single injection entry point for a LocalChannelFragment instance.
 */
package unnamed;

public interface ChannelInjector {
    void inject(LocalChannelFragment channelFragment2);
}
