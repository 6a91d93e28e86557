package unnamed;

/**
 * Every card holder is built from a binding, and the binding's root becomes the item view.
 */
public class CardViewHolder extends PlaceholderViewHolder2 {
    private BindingBase owner;

    public CardViewHolder(BindingBase owner) {
        super(owner.getRoot());
        this.owner = owner;
    }

}
