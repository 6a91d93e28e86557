/*
 * Card that hands each clicked ContentItem straight to the listener given at construction; that
 * listener must not be null.
 */
package unnamed;

public class ItemClickForwarder extends BaseCard {
    private ItemSelectionListener listener;

    public ItemClickForwarder(ItemSelectionListener listener) {
        this.listener = listener;
    }

    public void onItemClick(ContentItem item) {
        listener.onItemSelected(item);
    }
}
