/*
 * Callback that receives a HotChannelFragment; onCreateView calls it with the fragment itself.
 */
package unnamed;

public interface HotChannelListener {
    void onFragment(HotChannelFragment fragment);
}
