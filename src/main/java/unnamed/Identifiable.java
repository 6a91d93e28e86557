package unnamed;

/**
 * An item with an id of its own, so that lists can drop items they already hold.
 */
public interface Identifiable {
    String getId();
}
