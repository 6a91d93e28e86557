/*
 * A card holder for the list footer, built from the footer binding.
 */
package unnamed;

public class FooterViewHolder extends CardViewHolder {
    public FooterViewHolder(BindingBase owner) {
        super(owner);
    }
}
