package unnamed;

/**
 * Callback that receives the MyFollowedFragment it reports on.
 */
public interface ItemUpdateListener {
    void onItemUpdated(MyFollowedFragment fragment);
}
