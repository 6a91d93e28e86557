package unnamed;

/**
 * Told which favourite was picked from a row's context menu.
 */
public interface ItemSelectionListener {
    void onItemSelected(ContentItem item);
}
