/*
 * Base holder that passes a binding's root view to PlaceholderViewHolder2 and keeps the binding
 * and action handler.
 */
package unnamed;

public class FavoriteViewHolder extends PlaceholderViewHolder2 {
    private BindingBase item; // Binding
    private FavoriteActionHandler handler;

    public FavoriteViewHolder(BindingBase item, FavoriteActionHandler handler) {
        super(item.getRoot());
        this.item = item;
        this.handler = handler;
    }
}
