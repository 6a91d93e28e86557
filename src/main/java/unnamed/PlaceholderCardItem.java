package unnamed;

public class PlaceholderCardItem extends CardItem2 {

    /**
     * Carries no title or url. The adapter maps it to view type 10.
     */
    protected PlaceholderCardItem() {
        super(null, null);
    }
}
