package unnamed;

import android.content.Context;

/**
 * A card holder is built from a binding, whose root becomes the item view, or from a context
 * alone as a hidden empty row.
 */
public class CardViewHolder extends PlaceholderViewHolder2 {
    private BindingBase owner;

    public CardViewHolder(BindingBase owner) {
        super(owner.getRoot());
        this.owner = owner;
    }

    public CardViewHolder(Context context) {
        super(context);
    }

}
