package unnamed;

/**
 * A card view that frees what it holds (images, players) when the list recycles it.
 */
public interface RecyclableCard {
    void onRecycled();
}
