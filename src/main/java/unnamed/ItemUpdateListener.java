package unnamed;

/**
 * Callback that receives the YidianhaoListFragment it reports on.
 */
public interface ItemUpdateListener {
    void onItemUpdated(YidianhaoListFragment fragment);
}
